/*
 * AsyncTask that loads RankingActivity.rankings off the UI thread. It shows the loading indicator
 * first, fetches the list for the first parameter in the background, then hides the indicator and
 * refreshes the list. On a fetch error it sends message 1 to the activity's handler and leaves the
 * earlier rankings in place.
 */
package joey.present.view;

import android.os.AsyncTask;

class RankingLoadTask extends AsyncTask<String, Void, Void> {
	final RankingActivity activity;

	RankingLoadTask(RankingActivity activity) {
		this.activity = activity;
	}

	protected Void fetchRankings(String... params) {
		try {
			// params[0] is required. Running execute with no arguments throws
			// ArrayIndexOutOfBoundsException, which the catch below reports like any other fetch
			// error.
			this.activity.rankings = activity.dataStore.fetchRankingList(params[0]);
		} 
        catch (Exception e) 
        {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(1);
		}
        
		return null;
	}

	protected void applyRankings(Void result) {
		super.onPostExecute(result);
		activity.dismissLoading();
		activity.updateRankingList();
		return;
	}
	
	@Override
	protected Void doInBackground(String... params) {
		return fetchRankings(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		 applyRankings(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}
}
