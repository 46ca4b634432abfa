/*
 * Negative button of the optional-upgrade dialog; it dismisses the dialog, and the app carries on
 * with the current version.
 */
package joey.present.view;

import android.content.DialogInterface;

class UpgradeDismissClickListener implements DialogInterface.OnClickListener {

		final UpgradeCheckTask task;
		
		UpgradeDismissClickListener(UpgradeCheckTask task){
			this.task=task;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();	
		}
		
	}
