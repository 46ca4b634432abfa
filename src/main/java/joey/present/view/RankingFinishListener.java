/*
 * Click listener that closes its RankingActivity by calling finish on each click.
 */
package joey.present.view;

import android.view.View;

class RankingFinishListener  implements View.OnClickListener {
	final RankingActivity activity;
	
    RankingFinishListener(RankingActivity activity)
    {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
