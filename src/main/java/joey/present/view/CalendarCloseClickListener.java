/*
 * Closes the calendar screen by finishing CalendarView when the close view is clicked.
 */
package joey.present.view;

import android.view.View;

class CalendarCloseClickListener implements View.OnClickListener {

	final CalendarView activity;
	
	CalendarCloseClickListener(CalendarView activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
