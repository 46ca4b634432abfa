/*
 * Runs on the UI thread after article details load and always closes the progress dialog first. If
 * errorMessage is empty, it fills the title, time, source and HTML content views. Otherwise it
 * shows an alert with the error.
 */
package joey.present.view;

import android.os.Handler;
import android.os.Message;

import com.galmezo.finace.data.ZhongWen;

class InforDetailMessageHandler extends Handler{
	
	final InforDetailView activity;
	
	InforDetailMessageHandler(InforDetailView activity){
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		
		if("".equals(activity.errorMessage)){
					// The user, age and job fields are filled only for the "cydr" info type.
					if(activity.infoType!=null){
						if("cydr".equals(activity.infoType)){
							activity.userView.setText(activity.userText);
							activity.ageView.setText(activity.ageText);
							activity.jobView.setText(activity.jobText);
						}
					}
					
			activity.titleView.setText(activity.title);
			activity.timeView.setText(activity.timeText+"   "+activity.sourceText);
			activity.contentWebView.loadDataWithBaseURL(null, activity.contentHtml, "text/html", "UTF-8", null);
			
			// This replaces the combined time-and-source text set above, leaving the source in its
			// own view.
			activity.timeView.setText(activity.timeText+" ");
			activity.sourceView.setText(activity.sourceText);
		}else{
			activity.showAlert(ZhongWen.EXCEPTION, activity.errorMessage);
		}
	}

}
