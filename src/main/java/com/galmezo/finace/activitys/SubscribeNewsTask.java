/*
 * Fetches one news item on a background thread and parses it with Gson. On the main thread it
 * passes the first item's id, title, time and image to the push screen.
 */
package com.galmezo.finace.activitys;

import android.os.AsyncTask;

import com.galmezo.finace.m1010.data.NewsResponse;
import com.galmezo.finace.m1010.data.NewsResponse.News;
import com.google.gson.Gson;

import joey.present.data.HttpUtil;

/**
 * Looks up the pushed news whose id is given to execute and opens it in the article pager. An id
 * the news service does not know, or a failed request, opens nothing.
 */
class SubscribeNewsTask extends AsyncTask<String, Void, NewsResponse> {

    private final PushNewsFA activity;

    SubscribeNewsTask(PushNewsFA activity) {
        this.activity = activity;
    }

    @Override
    protected NewsResponse doInBackground(String... newsId) {
        // Only the first id passed to execute is used.
        String body = HttpUtil.fetch("http://detail.news.example/news/newsOne.aspx?news_id=" + newsId[0]);
        // A null body from HttpUtil.fetch gives a null response, which onPostExecute ignores.
        return body == null ? null : new Gson().fromJson(body, NewsResponse.class);
    }

    @Override
    protected void onPostExecute(NewsResponse response) {
        if (response != null && !response.getList().isEmpty()) {
            // Only the first item is opened; any further items are ignored.
            News news = response.getList().get(0);
            activity.openNewsDetail(news.getNewsID(), news.getNewsTitle(), news.getNewsTime(), news.getFirstColImage());
        }
    }
}
