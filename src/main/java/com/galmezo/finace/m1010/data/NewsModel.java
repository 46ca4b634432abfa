/*
 * Plain holder of the five text values of one news item, all null until set.
 * DBManager.addkeepednews writes them as one row of the kept news table.
 */
package com.galmezo.finace.m1010.data;

/**
 * The news shown on a detail page, as it is shared or kept.
 */
public class NewsModel {

	private String news_id;
	private String news_title;
	private String news_time;
	private String news_image;
	/**
	 * The column the item came from. It is stored with the kept row so queryKeepedNews can hand it
	 * back.
	 */
	private String news_column;

	public String getNews_id() {
		return news_id;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

	public String getNews_title() {
		return news_title;
	}

	public void setNews_title(String news_title) {
		this.news_title = news_title;
	}

	public String getNews_time() {
		return news_time;
	}

	public void setNews_time(String news_time) {
		this.news_time = news_time;
	}

	public String getNews_image() {
		return news_image;
	}

	public void setNews_image(String news_image) {
		this.news_image = news_image;
	}

	public String getNews_column() {
		return news_column;
	}

	public void setNews_column(String news_column) {
		this.news_column = news_column;
	}
}
