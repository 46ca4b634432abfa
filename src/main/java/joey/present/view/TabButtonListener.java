/*
 * Switches the NewsView_old tab. A click on an unselected button highlights it, resets the old
 * selected button, sets queryParam from the button text, shows a cancelable spinner, and starts a
 * NewsLoadThread with request type 1 on the view's handler.
 */
package joey.present.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import tj.galmezo.R;

class TabButtonListener implements View.OnClickListener {
	final NewsView_old newsView;

	TabButtonListener(NewsView_old newsView) {
		super();
		this.newsView = newsView;
	}

	@Override
	public void onClick(View v) {
		Button button = (Button) v;
		// A click on the button that is already selected does nothing, so no second load starts.
		if (!button.equals(this.newsView.selectedButton)) {
			button.setBackgroundResource(R.drawable.android_menu_on);
			button.setTextColor(Color.WHITE);
			this.newsView.selectedButton.setBackgroundResource(R.drawable.jfnewsbtn);
			this.newsView.selectedButton.setTextColor(Color.BLACK);
			this.newsView.queryParam = (String) button.getText();
			this.newsView.progressDialog = new ProgressDialog(this.newsView);
			// Cancelling only closes the dialog.
			this.newsView.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			this.newsView.progressDialog.setMessage("取得数据...");
			this.newsView.progressDialog.setTitle("请等待");
			this.newsView.progressDialog.setCancelable(true);
			this.newsView.progressDialog.show();
			this.newsView.loadThread = new NewsLoadThread(this.newsView, this.newsView.handler);
			this.newsView.loadThread.setRequestType(1);
			this.newsView.loadThread.start();
			// Set last, after the old button's style has been reset above.
			this.newsView.selectedButton = button;
		}
	}
}
