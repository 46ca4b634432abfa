/*
 * Dialog button listener, built with a RankingActivity, that dismisses whichever dialog its button
 * belongs to.
 */
package joey.present.view;

import android.content.DialogInterface;

class RankingDismissListener  implements DialogInterface.OnClickListener {
	final RankingActivity activity;
	
    RankingDismissListener(RankingActivity activity)
    {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
