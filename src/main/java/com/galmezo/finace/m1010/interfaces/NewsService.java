/*
 * Retrofit interface for one asynchronous GET of the news endpoint, sending column, last id, time
 * and key as query parameters.
 */
package com.galmezo.finace.m1010.interfaces;

import com.galmezo.finace.m1010.data.NewsResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface NewsService {

	@GET("/news/news.aspx")
	public void newsResponse(@Query("column") String column,
			@Query("last_id") String last_id, @Query("time") String time,
			@Query("key") String news_key, Callback<NewsResponse> callback);
}
