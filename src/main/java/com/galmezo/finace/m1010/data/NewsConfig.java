/*
 * Only the tick can change: name and type are fixed at construction, while setChecked lets the
 * column list be edited before it is saved.
 */
package com.galmezo.finace.m1010.data;

/**
 * One news column: its shown name, its type (the column sent to the news service) and whether it is
 * ticked to show as a tab.
 */
public class NewsConfig {

	private String news_name;
	private String news_type;
	/**
	 * True when ticked. DBManager stores it as 1 or 0.
	 */
	private boolean checked;

	public NewsConfig(String news_name, String news_type, boolean checked) {
		this.news_name = news_name;
		this.news_type = news_type;
		this.checked = checked;
	}

	public String getNews_name() {
		return news_name;
	}

	public String getNews_type() {
		return news_type;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
