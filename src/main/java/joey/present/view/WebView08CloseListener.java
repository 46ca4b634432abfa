/*
 * Finishes the WebView_08 activity when its close view is clicked.
 */
package joey.present.view;

import android.view.View;

class WebView08CloseListener implements View.OnClickListener {
	
	final WebView_08 activity;
	
	WebView08CloseListener(WebView_08 activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
