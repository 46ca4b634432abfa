/*
 * Wraps one item's tag-to-text map and reads its fields by capitalised tag names; the map is
 * stored as given, not copied.
 */
package joey.present.model;

import java.util.Map;

/**
 * One event of the economic calendar: the fields of one item of the calendar service, by tag.
 */
public class CalendarEvent {

	private final Map<String, String> fields;

	public CalendarEvent(Map<String, String> fields) {
		this.fields = fields;
	}

	public String getTime() {
		// Lookups are case-sensitive and return null for a tag the item lacked, so every getter
		// can return null.
		return fields.get("Time");
	}

	public String getCountry() {
		return fields.get("Country");
	}

	public String getItem() {
		return fields.get("Item");
	}

	public String getImportance() {
		return fields.get("Importance");
	}

	public String getLastValue() {
		return fields.get("LastValue");
	}

	public String getPrediction() {
		return fields.get("Prediction");
	}

	public String getActual() {
		return fields.get("Actual");
	}
}
