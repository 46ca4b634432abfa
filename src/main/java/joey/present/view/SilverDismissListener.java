/*
 * Dialog button listener, built with a SilverStrategy, that dismisses the dialog whose button was
 * clicked.
 */
package joey.present.view;

import android.content.DialogInterface;

class SilverDismissListener  implements DialogInterface.OnClickListener {
	final SilverStrategy strategy;
	
    SilverDismissListener(SilverStrategy strategy)
    {
		this.strategy = strategy;
	}
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
