/*
 * AsyncTask that refreshes SilverStrategy.newsItems. It shows the loading indicator, fetches the
 * list for the first parameter in the background, then hides the indicator and redraws the list. A
 * failed fetch sends message 1 to the strategy's handler and keeps the earlier items.
 */
package joey.present.view;

import android.os.AsyncTask;

class SilverNewsLoadTask extends AsyncTask<String, Void, Void> {
	final SilverStrategy strategy;
	
    SilverNewsLoadTask(SilverStrategy strategy)
    {
		this.strategy = strategy;
	}

	protected Void fetchNews(String... params) {
		try {
			// params[0] is required. A missing argument throws inside this try, so it is reported
			// like a fetch error.
			strategy.newsItems = strategy.dataStore.fetchNewsList(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			strategy.handler.sendEmptyMessage(1);
		}
		return null;
	}

	protected void applyNews(Void result) {
		super.onPostExecute(result);
		strategy.dismissLoading();
		strategy.updateNewsList();
		return;
	}
    
	@Override
	protected Void doInBackground(String... params) {
		return fetchNews(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyNews(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.strategy.showLoading();
	}
}
