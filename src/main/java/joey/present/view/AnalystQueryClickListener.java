/*
 * Click listener that passes a button press on the analyst screen straight to
 * AnalystView.submitQuery.
 */
package joey.present.view;

import android.view.View;

class AnalystQueryClickListener implements View.OnClickListener {
	
	final AnalystView activity;
		
	AnalystQueryClickListener(AnalystView activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
	    activity.submitQuery();
	}
}
