/*
 * Holds one news record as public string fields plus an int id; the getters and setters only copy
 * references with no checks, so null values pass through unchanged.
 */
package com.galmezo.finace.data;

public class NewsKeep {

	public String newstime;
	public String newstitle;
	public String author;
	public String type;
	public String newscontent;
	public String news_id;
	/**
	 * Has no getter or setter, so it is read or set only through direct field access and stays 0
	 * until assigned.
	 */
	public int _id;

	public String getAuthor() {
		return author;
	}

	public String getNews_id() {
		return news_id;
	}

	public String getNewscontent() {
		return newscontent;
	}

	public String getNewstime() {
		return newstime;
	}

	public String getNewstitle() {
		return newstitle;
	}

	public String getType() {
		return type;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

	public void setNewscontent(String newscontent) {
		this.newscontent = newscontent;
	}

	public void setNewstime(String newstime) {
		this.newstime = newstime;
	}

	public void setNewstitle(String newstitle) {
		this.newstitle = newstitle;
	}

	public void setType(String type) {
		this.type = type;
	}
}
