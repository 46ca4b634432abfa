/*
 * Click listener that starts RankingActivity's attemptLogin flow on each click of the attached
 * view.
 */
package joey.present.view;

import android.view.View;

class RankingSearchClickListener implements View.OnClickListener {
	final RankingActivity activity;
	
    RankingSearchClickListener(RankingActivity activity)
    {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.attemptLogin();
	}
}
