/*
 * Dialog button listener that closes the dialog it was clicked in, whichever button was pressed.
 */
package joey.present.view;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final NewsView_old newsView;

	DismissListener(NewsView_old newsView) {
		super();
		this.newsView = newsView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
