/*
 * Reads area, name and syl from one item's tag-to-text map, which is kept as given. Tags are
 * lower-case, and a missing one gives null.
 */
package joey.present.model;

import java.util.Map;

/**
 * One row of the yield ranking: the fields of one item of the ranking list, by tag.
 */
public class RankingItem {

	private final Map<String, String> fields;

	public RankingItem(Map<String, String> fields) {
		this.fields = fields;
	}

	public String getArea() {
		return fields.get("area");
	}

	public String getName() {
		return fields.get("name");
	}

	/** The yield (收益率). */
	public String getSyl() {
		return fields.get("syl");
	}
}
