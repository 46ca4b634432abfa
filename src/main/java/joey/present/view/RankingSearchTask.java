/*
 * AsyncTask behind a RankingActivity request. The pre step trims the username from the input and
 * shows a cancelable spinner in activity.cancelDialog. The background step URL-encodes the name
 * and calls requestRanking with the activity's phone. The post step dismisses the spinner and maps
 * result codes 1, 2 and 3 to alerts. All form and dialog state lives on the activity.
 */
package joey.present.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.galmezo.finace.data.ZhongWen;

class RankingSearchTask extends AsyncTask<String, Void, String> {
	final RankingActivity activity;

	RankingSearchTask(RankingActivity activity) {
		this.activity = activity;
	}

	private void showAlertDialog(String title, String message) {
		new AlertDialog.Builder(activity).setTitle(title)
				.setCancelable(true).setMessage(message)
				.setPositiveButton(ZhongWen.QUE_REN, new SearchAlertListener(this))
				.create().show();
	}

	protected String searchInBackground(String... params) {
		String nickname = null;
		try {
			// If encoding threw, nickname would stay null and be passed to requestRanking as null.
			nickname = URLEncoder.encode(activity.username, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return activity.requestRanking(activity.phone, nickname);
	}

	protected void showResult(String result) {
		activity.cancelDialog.dismiss();
		// result must parse as a decimal integer, or NumberFormatException is thrown. Codes other
		// than 1, 2 and 3 show no alert.
		switch (Integer.parseInt(result)) {
		case 1:
			showAlertDialog(ZhongWen.ZHU_YI, ZhongWen.SEND_SUCCESS);
			break;
		case 2:
			showAlertDialog("", ZhongWen.PHONE_ERROR);
			break;
		case 3:
			showAlertDialog(ZhongWen.ZHU_YI,ZhongWen.PHONE_REGISTERED);
			break;
		}

	}
	
	@Override
	protected String doInBackground(String... params) {
		return searchInBackground(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		// This runs on the UI thread before doInBackground, so the input is read here and the
		// background step only uses activity.username.
		activity.username = activity.usernameInput.getText().toString().trim();
		activity.cancelDialog = new ProgressDialog(activity);
		activity.cancelDialog.setIndeterminate(true);
		activity.cancelDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.cancelDialog.setCancelable(true);
		activity.cancelDialog.setMessage(ZhongWen.LOGIN_WAIT);
		activity.cancelDialog.show();
	}
}
