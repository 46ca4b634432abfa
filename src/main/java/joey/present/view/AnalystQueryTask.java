/*
 * Sends the attendance submission off the UI thread and reports the server's numeric answer in a
 * dialog. onPreExecute stores the trimmed user name on the activity and shows a cancelable
 * spinner. doInBackground then URL-encodes the name and phone and calls
 * AnalystView.submitAttendance. onPostExecute closes the spinner and turns the result code into a
 * message. All the state they share lives in AnalystView's fields.
 */
package joey.present.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.galmezo.finace.data.ZhongWen;

class AnalystQueryTask extends AsyncTask<String, Void, String> {
	
	final AnalystView activity;
	
	AnalystQueryTask(AnalystView activity){
		this.activity=activity;
	}
	
	/**
	 * Shows a cancelable alert with a single confirm button, handled by
	 * AnalystErrorDialogListener.
	 */
	private void showMessageDialog(String title,String info){
		
		new AlertDialog.Builder(activity).setTitle(title).setCancelable(true).setMessage(info).setPositiveButton(ZhongWen.QUE_REN, new AnalystErrorDialogListener(this)).create().show();
	}

	@Override
	protected String doInBackground(String... params) {
		String nickname=null;
		String mobile=null;
		try {
			// UTF-8 form encoding makes the values usable as query parameters; for example, a
			// space becomes "+".
			nickname=URLEncoder.encode(activity.userName,"utf-8");
			mobile=URLEncoder.encode(activity.phone,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		

		return activity.submitAttendance(mobile, nickname);			
	}

	@Override
	protected void onPostExecute(String result) {
		activity.progressDialog.dismiss();
		activity.logger.log("return->"+Integer.parseInt(result));
		
		// the server answers with a numeric result code
		switch(Integer.parseInt(result)){
			case 1:
				showMessageDialog(ZhongWen.ZHU_YI,ZhongWen.SEND_SUCCESS);
				break;
			case 2:
				showMessageDialog("",ZhongWen.PHONE_ERROR);
				break;
			case 3:
				showMessageDialog(ZhongWen.ZHU_YI,ZhongWen.PHONE_REGISTERED);
				break;
			default:
				break;
		}		
		
	}

	@Override
	protected void onPreExecute() {
		// The user name is read here on the UI thread because doInBackground must not touch views;
		// the phone number is not read here, and doInBackground uses activity.phone as it already
		// stands.
		activity.userName=activity.usernameField.getText().toString().trim();
		activity.progressDialog=new ProgressDialog(activity);   
		activity.progressDialog.setIndeterminate(true);   
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);   
		activity.progressDialog.setCancelable(true);   
		activity.progressDialog.setMessage(ZhongWen.LOGIN_WAIT);   
		activity.progressDialog.show();
	}

}
