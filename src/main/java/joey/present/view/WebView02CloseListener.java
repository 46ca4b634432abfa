/*
 * Finishes the WebView02 activity when its close view is clicked.
 */
package joey.present.view;

import android.view.View;

class WebView02CloseListener implements android.view.View.OnClickListener {

	final WebView02 activity;
	WebView02CloseListener(WebView02 activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
