/*
 * Positive-button listener for the RankingSearchTask alerts. Its onClick is empty, so the dialog's
 * default dismissal is the only effect.
 */
package joey.present.view;

import android.content.DialogInterface;

class SearchAlertListener implements DialogInterface.OnClickListener {
	final RankingSearchTask task;
	
    SearchAlertListener(RankingSearchTask task)
    {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
