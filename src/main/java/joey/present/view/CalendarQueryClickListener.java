/*
 * Starts a calendar load for the selected date: it shows a cancelable spinner, then starts a
 * CalendarQueryThread in mode 1, which posts its outcome to the activity's handler.
 */
package joey.present.view;

import android.app.ProgressDialog;
import android.view.View;

class CalendarQueryClickListener implements View.OnClickListener {

	final CalendarView activity;
	
	CalendarQueryClickListener(CalendarView activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// An empty selectedDate means there is no date to query, so the click does nothing.
		if(!"".equals(activity.selectedDate)){
			activity.progressDialog=new ProgressDialog(activity);   
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
			activity.progressDialog.setMessage("取得数据...");   
			activity.progressDialog.setTitle("请等待");   
			activity.progressDialog.setCancelable(true);
			activity.progressDialog.show();
			
			activity.loader=new CalendarQueryThread(activity,activity.handler);
			// The mode must be set before start, because run reads it when the thread begins.
			activity.loader.setMode(1);
			activity.loader.start();
			
		}
	}
}
