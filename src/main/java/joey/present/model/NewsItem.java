/*
 * Mutable holder filled by setters. getHead returns the title and getLink returns the id, so a
 * link is built by appending getLink to a prefix.
 */
package joey.present.model;

/**
 * One news entry: a headline of the banner (title, Img and ID of the headline XML) or a row of a
 * news list (id, title and time).
 */
public class NewsItem {
	/**
	 * All fields stay null until set; fetchNewsList sets id, title and time but never img.
	 */
	private String id;
	private String title;
	private String time;
	private String img;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/** What follows linkPrefix in the article's link: the id. */
	public String getLink() {
		return id;
	}

	public String getHead() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
