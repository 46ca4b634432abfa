/*
 * Background thread that loads the calendar for CalendarView.selectedDate and reports back through
 * a Handler, putting a "total" code in the message bundle. Mode 1, a user query, reports 1 on
 * success. Mode 2, a refresh, reports 4 on success. An exception in either mode reports 2 after
 * errorMessage is set. Any other mode does nothing.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CalendarQueryThread extends Thread {
	/**
	 * Set through setMode before start; the default 0 matches neither branch, so run returns
	 * without loading anything.
	 */
	int mode;
	
	final CalendarView calendarView;
	Handler handler;
	
	CalendarQueryThread(CalendarView calendarView,Handler handler){
		this.calendarView=calendarView;
		this.handler=handler;
	}
	
	public void setMode(int mode){
		this.mode=mode;
	}
	
	@Override
	public void run(){
		if(1==mode){
			try {
				calendarView.loadCalendar(calendarView.selectedDate);
				Message message = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", 1);
				message.setData(b);
				// errorMessage is cleared before sending, so the handler never sees failure text
				// left from an earlier run.
				calendarView.errorMessage = "";
				handler.sendMessage(message);
			}catch(Exception e){
				// On failure the spinner is closed here before code 2 is reported.
				calendarView.progressDialog.dismiss();
				Message message = handler.obtainMessage();
					Bundle b = new Bundle();
					b.putInt("total", 2);
					message.setData(b);
					calendarView.errorMessage = "无法取得数据！请稍后再试。";
					handler.sendMessage(message);
			}
			
		}else if(2== mode){
			try {			
				calendarView.loadCalendar(calendarView.selectedDate);
				Message message = handler.obtainMessage();
				Bundle b = new Bundle();
				b.putInt("total", 4);
				message.setData(b);
				calendarView.errorMessage = "";
				handler.sendMessage(message);
			}catch(Exception e){
				calendarView.progressDialog.dismiss();
				Message message = handler.obtainMessage();
					Bundle b = new Bundle();
					b.putInt("total", 2);
					message.setData(b);
					calendarView.errorMessage = "无法取得数据！请稍后再试。";
					handler.sendMessage(message);
			}
		}
	}
}
