/*
 * Positive button of the optional-upgrade dialog. It hands the address to an ACTION_VIEW intent,
 * taking upgradeInfo from index 2 onward, which skips the type code and the character after it.
 */
package joey.present.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpgradeDownloadClickListener implements DialogInterface.OnClickListener {

		final UpgradeCheckTask task;
		
		UpgradeDownloadClickListener(UpgradeCheckTask task){
			this.task=task;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent=new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(task.startView.upgradeInfo.substring(2, task.startView.upgradeInfo.length())));
			task.startView.startActivity(intent);
		}
		
	}
