/*
 * Dialog button listener for InforDetailView that only dismisses the dialog, leaving the detail
 * screen open.
 */
package joey.present.view;

import android.content.DialogInterface;

class InforDetailDismissListener implements DialogInterface.OnClickListener {
	
	final InforDetailView activity;
	
	InforDetailDismissListener(InforDetailView activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
