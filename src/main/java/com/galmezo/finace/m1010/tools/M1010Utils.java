/*
 * Builds two signed news URLs from a column and a news id, one for a detail page and one for a
 * share page. Each method reads the current time from TimeHelper and appends column, news_id and
 * time as query parameters. It then appends a key encoded from those same values plus a fixed
 * suffix that differs per URL.
 */
package com.galmezo.finace.m1010.tools;

import android.content.Context;

import com.galmezo.finace.util.KeyEncoder;
import com.galmezo.finace.util.TimeHelper;

public class M1010Utils {
	
	private Context context;
	
	public M1010Utils(Context context){
		this.context = context;
	}
	
	public String getNewsDetailURL(String column, String news_id){
		// The time is read once, so the time parameter and the key are built from the same value.
		String time = TimeHelper.getTime(context);
		StringBuilder sb = new StringBuilder();
		sb.append("http://detail.news.example/news/newsDetail.aspx");
		sb.append("?");
		sb.append("column="); sb.append(column);
		sb.append("&");
		sb.append("news_id="); sb.append(news_id);
		sb.append("&");
		sb.append("time="); sb.append(time);
		sb.append("&");
		String key = column+news_id+TimeHelper.toKeyTime(time)+"DETAIL_KEY_SALT_PLACEHOLDER";
		sb.append("key="+KeyEncoder.encode(key));
		return sb.toString();
	}
	
	public String getNewsSharedURL(String column, String news_id){
		String time = TimeHelper.getTime(context);
		StringBuilder sb = new StringBuilder();
		sb.append("http://share.news.example/news/share/news.php");
		sb.append("?");
		sb.append("column="); sb.append(column);
		sb.append("&");
		sb.append("news_id="); sb.append(news_id);
		sb.append("&");
		sb.append("time="); sb.append(time);
		sb.append("&");
		String key = column+news_id+TimeHelper.toKeyTime(time)+"SHARED_KEY_SALT_PLACEHOLDER";
		sb.append("key="+KeyEncoder.encode(key));
		return sb.toString();
	}
}
