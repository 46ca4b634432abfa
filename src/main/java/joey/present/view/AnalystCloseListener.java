/*
 * Click listener that ends the AnalystView activity it was built with whenever the attached view
 * is clicked.
 */
package joey.present.view;

import android.view.View;

class AnalystCloseListener implements View.OnClickListener {
    final AnalystView view;
    
	AnalystCloseListener(AnalystView analystView) {
		view = analystView;
	}

	@Override
	public void onClick(View v) {
		view.finish();		
	}
}
