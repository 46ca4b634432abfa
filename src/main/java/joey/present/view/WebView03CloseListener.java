/*
 * Finishes the WebView03 activity when its close view is clicked.
 */
package joey.present.view;

import android.view.View;

class WebView03CloseListener implements View.OnClickListener {
	
	final WebView03 activity;
	
	WebView03CloseListener(WebView03 activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
