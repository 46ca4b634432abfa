/*
 * Dialog button listener that dismisses its dialog and then finishes CalendarView, closing the
 * calendar screen entirely.
 */
package joey.present.view;

import android.content.DialogInterface;

class CalendarExitDialogListener implements DialogInterface.OnClickListener {
	
	final CalendarView activity;
	
	CalendarExitDialogListener(CalendarView activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
