package joey.present.view;

import android.content.DialogInterface;

class RankingDismissListener  implements DialogInterface.OnClickListener {
	final RankingActivity activity;
	
    RankingDismissListener(RankingActivity activity)
    {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Only closes the dialog; the button index and activity play no part.
		paramDialogInterface.dismiss();
	}
}
