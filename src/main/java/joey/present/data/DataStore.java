package joey.present.data;

public class DataStore {

	/** The body of url as text, or null when it cannot be had. */
	public String requestString(String url) {
		return HttpUtil.fetch(url);
	}
}
