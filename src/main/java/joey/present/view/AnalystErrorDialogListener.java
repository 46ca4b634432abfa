/*
 * Confirm-button listener for AnalystQueryTask's message dialogs; its click handler does nothing
 * itself, so pressing the button only closes the dialog.
 */
package joey.present.view;

import android.content.DialogInterface;

class AnalystErrorDialogListener implements
		DialogInterface.OnClickListener {
	
	final AnalystQueryTask task;
	AnalystErrorDialogListener(AnalystQueryTask task){
		this.task=task;
	}

			@Override
			public void onClick(DialogInterface dialog,
					int which) {
			}
			
		}
