/*
 * AsyncTask behind a SimulationView phone submission. The pre step reads the trimmed username and
 * shows a spinner. The background step URL-encodes the name and calls fetchSubmission with the
 * view's phone. The post step dismisses the spinner and shows an alert for result codes 1, 2 or 3.
 * The task reads and writes the view's fields directly, so the view holds the form and dialog
 * state.
 */
package joey.present.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class PhoneRegistrationTask extends AsyncTask<String, Void, String> {
	
	final SimulationView view;
	
    PhoneRegistrationTask(SimulationView view)
    {
		this.view = view;
	}
    
	private void showAlertDialog(String title, String text) {
		new AlertDialog.Builder(this.view).setTitle(title).setCancelable(true)
				.setMessage(text)
				.setPositiveButton("确认", new RegistrationAlertListener(this))
				.create().show();
		return;
	}
	
	protected String submitRegistration(String... params) {
		String nickname = null;
		try {
			// If encoding threw, nickname would stay null and be passed on to fetchSubmission as
			// null.
			nickname = URLEncoder.encode(this.view.username,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return this.view.fetchSubmission(this.view.phone, nickname);
	}

	protected void showResult(String result) {
		this.view.progressDialog.dismiss();
		// result must be a decimal integer string, since parseInt throws NumberFormatException on
		// null or on other text.
		this.view.appConfig.log("return" + Integer.parseInt(result));
		// Any code other than 1, 2 or 3 shows no alert, though the spinner has already been
		// dismissed.
		switch (Integer.parseInt(result)) {
		case 1:
			showAlertDialog("注意：", "发送成功");
			break;
		case 2:
			showAlertDialog("", "手机号不正确");//手机号不正确
			break;
		case 3:
			showAlertDialog("注意：", "手机号已经注册");//手机号已注册
			break;
		}
		return;
	}
	
    
	@Override
	protected String doInBackground(String... params) {
		return submitRegistration(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		// This runs on the UI thread before doInBackground, so the input field is read here and
		// the background step only uses the stored view.username.
		this.view.username = this.view.usernameInput.getText().toString().trim();
		this.view.progressDialog = new ProgressDialog(this.view);
		this.view.progressDialog.setIndeterminate(true);
		this.view.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.view.progressDialog.setCancelable(true);
		this.view.progressDialog.setMessage("登录中,请稍等...");
		this.view.progressDialog.show();
	}
}
