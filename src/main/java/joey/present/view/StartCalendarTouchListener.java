/*
 * Touch listener for the calendar tile on StartView. It sets the tile's background on press and
 * release. When the finger lifts, it opens CalendarView with the extras "selected" set to
 * "mychoicetab" and "btn" set to "0".
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import tj.galmezo.R;

class StartCalendarTouchListener implements View.OnTouchListener {
	
	final StartView startView;
	
	StartCalendarTouchListener(StartView activity) {
		startView = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			v.setBackgroundResource(R.drawable.iconcalendar);
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			v.setBackgroundResource(R.drawable.iconcalendar);
			Intent it=new Intent(startView,CalendarView.class);
			
			Bundle data=new Bundle();
			data.putString("selected", "mychoicetab");
			data.putString("btn", "0");
			it.putExtras(data);
			
			startView.startActivity(it);
		}
		
		// Returning false leaves the touch unconsumed, so the view's own handlers still receive
		// the event.
		return false;
	}

}
