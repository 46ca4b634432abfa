package joey.present.view;

import android.view.KeyEvent;
import android.widget.TextView;

class RankingSearchEditorListener  implements TextView.OnEditorActionListener
{
	final RankingActivity activity;
	
    RankingSearchEditorListener(RankingActivity activity)
    {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView paramTextView, int paramInt,
			KeyEvent paramKeyEvent) {
		// 6 is EditorInfo.IME_ACTION_DONE. Returning false leaves the action unconsumed, so
		// default handling still runs.
		if (6 == paramInt) {
			activity.attemptLogin();
		}
		return false;
	}
}
