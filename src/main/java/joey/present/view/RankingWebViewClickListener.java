/*
 * Click listener that opens the WebView03 activity from its RankingActivity, using an intent with
 * no extras.
 */
package joey.present.view;

import android.content.Intent;
import android.view.View;

class RankingWebViewClickListener implements View.OnClickListener {
	final RankingActivity activity;
	
    RankingWebViewClickListener(RankingActivity activity)
    {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebView03.class);
		activity.startActivity(intent);
	}
}
