/*
 * Turns the status codes posted by CalendarQueryThread into UI updates on CalendarView, reading
 * each code from the "total" int in the message bundle. Codes 1 and 4 mean data was loaded, and 2
 * means failure with text in errorMessage. Codes 3 and 5 show a hint that no saved quotes exist. A
 * refresh (4) only takes effect once the activity is initialized.
 */
package joey.present.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CalendarMessageHandler extends Handler{

	final CalendarView activity;
	
	CalendarMessageHandler(CalendarView activity){
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Bundle b = msg.getData();
		int total = b.getInt("total");

		// Code 1 is a fresh query: it warns when there are no events for the day, then redraws the
		// list either way.
		if(total==1){
			if(activity.events!=null&&activity.events.size()>0){
				
			}else{
				Toast.makeText(activity.getApplicationContext(),"今日无重要数据公布", Toast.LENGTH_LONG).show();
			}
			activity.refreshList();
		}
		
		if(total==2){
			// An empty errorMessage means no toast is shown.
			if(!"".equals(activity.errorMessage)){
				Toast.makeText(activity.getApplicationContext(),activity.errorMessage, Toast.LENGTH_LONG).show();
			}
		}
		
		if(total==3){
			Toast.makeText(activity.getApplicationContext(),"您还没有添加过自选行情",Toast.LENGTH_LONG).show();
		}
		
		// Code 4 is a background refresh; it is ignored until initialized is set, and after
		// redrawing it confirms the update with a short toast.
		if(total==4){
			if(activity.initialized){
				
				if(activity.events!=null&&activity.events.size()>0){
					
				}else{
					Toast.makeText(activity.getApplicationContext(),"今日无重要数据公布", Toast.LENGTH_LONG).show();
				}
				
				activity.refreshList();
				Toast.makeText(activity.getApplicationContext(),"数据已更新!", Toast.LENGTH_SHORT).show();	
			}
			
		}
		
		if(total==5){
			Toast.makeText(activity.getApplicationContext(),"您还没有添加过自选行情，请到行情详细画面中点击【+自选】添加自选行情数据", Toast.LENGTH_LONG).show();
		}
		
	}

}
