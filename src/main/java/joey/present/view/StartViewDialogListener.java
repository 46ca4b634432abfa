/*
 * Dialog button listener for StartView. Its onClick is empty, so a click gets only the dialog's
 * default handling.
 */
package joey.present.view;

import android.content.DialogInterface;

class StartViewDialogListener implements DialogInterface.OnClickListener {
	final StartView view;
	
	StartViewDialogListener(StartView startView)
	{
		view = startView;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
