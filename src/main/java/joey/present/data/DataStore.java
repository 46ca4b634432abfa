/*
 * Fetches an XML document over HTTP and turns each item element into a map from child tag to text;
 * the three list methods build their model objects from those maps. Fetch and parse failures
 * become IllegalStateException, with the parse error as the cause, while requestString passes
 * HttpUtil's null through instead.
 */
package joey.present.data;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import joey.present.model.CalendarEvent;
import joey.present.model.NewsItem;
import joey.present.model.RankingItem;

public class DataStore {

	/** The events of the calendar page at url, one per item; throws when it cannot be had or read. */
	public List<CalendarEvent> fetchEvents(String url) {
		List<CalendarEvent> events = new ArrayList<CalendarEvent>();
		for (Map<String, String> fields : fetchItems(url)) {
			events.add(new CalendarEvent(fields));
		}
		return events;
	}

	/** The yield ranking at url, one row per item; throws when it cannot be had or read. */
	public List<RankingItem> fetchRankingList(String url) {
		List<RankingItem> rankings = new ArrayList<RankingItem>();
		for (Map<String, String> fields : fetchItems(url)) {
			rankings.add(new RankingItem(fields));
		}
		return rankings;
	}

	/** The news of the list at url, one per item (ID, title, time); throws when it cannot be had or read. */
	public List<NewsItem> fetchNewsList(String url) {
		List<NewsItem> news = new ArrayList<NewsItem>();
		// A tag missing from an item leaves the matching field null.
		for (Map<String, String> fields : fetchItems(url)) {
			NewsItem item = new NewsItem();
			item.setId(fields.get("ID"));
			item.setTitle(fields.get("title"));
			item.setTime(fields.get("time"));
			news.add(item);
		}
		return news;
	}

	/** The child elements (tag to text) of each item element of the XML document at url. */
	private static List<Map<String, String>> fetchItems(String url) {
		// A null body means HttpUtil.fetch failed.
		String body = HttpUtil.fetch(url);
		if (body == null) {
			throw new IllegalStateException("no answer from " + url);
		}
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(body))).getElementsByTagName("item");
			for (int i = 0; i < nodes.getLength(); i++) {
				Map<String, String> fields = new HashMap<String, String>();
				// Only direct element children count, so whitespace text between tags is skipped,
				// and a tag repeated within one item keeps its last text. For
				// <item><ID>7</ID><title>A</title></item> the map is {ID=7, title=A}.
				for (Node n = nodes.item(i).getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n.getNodeType() == Node.ELEMENT_NODE) {
						fields.put(n.getNodeName(), n.getTextContent());
					}
				}
				items.add(fields);
			}
		} catch (Exception e) {
			throw new IllegalStateException("unreadable answer from " + url, e);
		}
		return items;
	}

	/** The body of url as text, or null when it cannot be had. */
	public String requestString(String url) {
		return HttpUtil.fetch(url);
	}
}
