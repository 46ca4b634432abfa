/*
 * Submits the analyst query when the soft keyboard's Done action fires on the text field; other
 * editor actions are ignored.
 */
package joey.present.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AnalystEditorActionListener implements TextView.OnEditorActionListener{
	
	final AnalystView activity;
		
	AnalystEditorActionListener(AnalystView activity) {
		this.activity=activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if ( EditorInfo.IME_ACTION_DONE == actionId){
			
			activity.submitQuery();			
		}
		// Returning false leaves the action unconsumed, so the framework's default handling still
		// runs.
		return false;
	}
}
