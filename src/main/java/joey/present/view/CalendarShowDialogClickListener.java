/*
 * Opens the activity's managed dialog with id 0, through showDialog, when the view is clicked.
 */
package joey.present.view;

import android.view.View;

class CalendarShowDialogClickListener implements View.OnClickListener {
	
	final CalendarView activity;
		
	CalendarShowDialogClickListener(CalendarView activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		//显示对话框
		activity.showDialog(0);
	}
	

}
