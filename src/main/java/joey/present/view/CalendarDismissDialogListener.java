/*
 * Dialog button listener for CalendarView that only dismisses the dialog it was pressed in,
 * leaving the activity open.
 */
package joey.present.view;

import android.content.DialogInterface;

class CalendarDismissDialogListener implements DialogInterface.OnClickListener {
	
	final CalendarView activity;
	
	CalendarDismissDialogListener(CalendarView activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
