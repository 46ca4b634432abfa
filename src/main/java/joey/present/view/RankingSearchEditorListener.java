/*
 * Editor action listener for a RankingActivity text field. Only the keyboard's Done action calls
 * attemptLogin, and any other action such as Next or Go does nothing here.
 */
package joey.present.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RankingSearchEditorListener  implements TextView.OnEditorActionListener
{
	final RankingActivity activity;
	
    RankingSearchEditorListener(RankingActivity activity)
    {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning false leaves the action unconsumed, so default handling still runs.
		if (EditorInfo.IME_ACTION_DONE == actionId) {
			activity.attemptLogin();
		}
		return false;
	}
}
