/*
 * Gson target for a news page. The outer list and each item's fields are filled from matching JSON
 * names, so the field names must stay as the service spells them.
 */
package com.galmezo.finace.m1010.data;

import java.util.List;

/**
 * One page of a column from the news service, read by Gson: {"list":[{"newsID":..., "newsTitle":...,
 * "newsTime":..., "firstColImage":...}, ...]}.
 */
public class NewsResponse {

	/**
	 * Null when the JSON has no "list" key.
	 */
	private List<News> list;

	public List<News> getList() {
		return list;
	}

	/**
	 * One news item. The column and read state are not sent by the service: the list stamps them.
	 */
	public static class News {

		private String newsID;
		private String newsTitle;
		private String newsTime;
		private String firstColImage;
		/**
		 * Absent from the service's JSON, so Gson leaves it null. It is set through the
		 * constructor for kept news or through setNewsColumn.
		 */
		private String newsColumn;
		/**
		 * 0 for every parsed item until setReadState is called.
		 */
		private int readState;

		/**
		 * No-argument constructor for Gson to use when parsing.
		 */
		public News() {
		}

		public News(String newsID, String newsTitle, String newsTime, String firstColImage, String newsColumn) {
			this.newsID = newsID;
			this.newsTitle = newsTitle;
			this.newsTime = newsTime;
			this.firstColImage = firstColImage;
			this.newsColumn = newsColumn;
		}

		public String getNewsID() {
			return newsID;
		}

		public String getNewsTitle() {
			return newsTitle;
		}

		public String getNewsTime() {
			return newsTime;
		}

		public String getFirstColImage() {
			return firstColImage;
		}

		public String getNewsColumn() {
			return newsColumn;
		}

		public void setNewsColumn(String newsColumn) {
			this.newsColumn = newsColumn;
		}

		public int getReadState() {
			return readState;
		}

		public void setReadState(int readState) {
			this.readState = readState;
		}
	}
}
