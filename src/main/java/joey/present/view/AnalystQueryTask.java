package joey.present.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import joey.present.model.UiStrings;

class AnalystQueryTask extends AsyncTask<String, Void, String> {
	
	final AnalystView activity;
	
	AnalystQueryTask(AnalystView activity){
		this.activity=activity;
	}
	
	private void showMessageDialog(String title,String info){
		
		new AlertDialog.Builder(activity).setTitle(title).setCancelable(true).setMessage(info).setPositiveButton(UiStrings.confirmText, new AnalystErrorDialogListener(this)).create().show();
	}

	@Override
	protected String doInBackground(String... params) {
		activity.keyword=activity.keywordInput.getText().toString().trim();
		String word=null;
		try {
			word=URLEncoder.encode(activity.keyword,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}		

		return activity.fetchResult(activity.queryUrl,word);			
	}

	@Override
	protected void onPostExecute(String result) {
		activity.progressDialog.dismiss();
		Integer.parseInt(result);
		
		activity.logger.log("return->"+Integer.parseInt(result));
		
		// the server answers with a numeric result code
		switch(Integer.parseInt(result)){
			case 1:
				showMessageDialog(UiStrings.hintTitle,UiStrings.noMatchText);
				break;
			case 2:
				showMessageDialog("",UiStrings.noResultText);
				break;
			case 3:
				showMessageDialog(UiStrings.hintTitle,UiStrings.emptyInputText);
				break;
			default:
				break;
		}		
		
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog=new ProgressDialog(activity);   
		activity.progressDialog.setIndeterminate(true);   
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);   
		activity.progressDialog.setCancelable(true);   
		activity.progressDialog.setMessage(UiStrings.loadingText);   
		activity.progressDialog.show();
	}

}
