/*
 * Finishes InforDetailView when its close view is clicked, returning to the previous screen.
 */
package joey.present.view;

import android.view.View;

class InforDetailCloseListener implements View.OnClickListener {
	
	final InforDetailView activity;
	
	InforDetailCloseListener(InforDetailView activity){
		this.activity=activity;
	}
	

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		}
