/*
 * Button listener for the forced-upgrade dialog. It opens the download address with an ACTION_VIEW
 * intent, taking upgradeInfo from index 2 onward, which skips the type code and the character
 * after it.
 */
package joey.present.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class LatestVersionOpenClickListener implements DialogInterface.OnClickListener {

		final UpgradeCheckTask task;
		
		LatestVersionOpenClickListener(UpgradeCheckTask task){
			this.task=task;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent=new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(task.startView.upgradeInfo.substring(2, task.startView.upgradeInfo.length())));
			task.startView.startActivity(intent);				
		}
		
	}
