/*
 * Switches the NewsView_old category. A click on any button other than the selected one swaps the
 * highlight styles, stores the button's text as queryParam, shows a cancelable spinner dialog, and
 * starts a NewsLoadThread with request type 1 on the view's handler.
 */
package joey.present.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import tj.galmezo.R;

class CategoryButtonListener implements View.OnClickListener {
	final NewsView_old newsView;

	CategoryButtonListener(NewsView_old newsView) {
		super();
		this.newsView = newsView;
	}

	@Override
	public void onClick(View v) {
		Button button = (Button) v;
		if (!button.equals(newsView.selectedButton)) {
			button.setBackgroundResource(R.drawable.android_menu_on);
			button.setTextColor(Color.WHITE);
			newsView.selectedButton.setBackgroundResource(R.drawable.jfnewsbtn);
			newsView.selectedButton.setTextColor(Color.BLACK);
			newsView.queryParam = (String) button.getText();
			newsView.progressDialog = new ProgressDialog(newsView);
			newsView.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			newsView.progressDialog.setMessage("取得数据...");
			newsView.progressDialog.setTitle("请等待");
			newsView.progressDialog.setCancelable(true);
			newsView.progressDialog.show();
			newsView.loadThread = new NewsLoadThread(newsView, newsView.handler);
			newsView.loadThread.setRequestType(1);
			newsView.loadThread.start();
			// Set last because the lines above still need the old button to reset its style.
			newsView.selectedButton = button;
		}
	}
}
