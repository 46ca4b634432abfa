/*
 * Touch listener for the customer-service tile on StartView. It sets the tile's background on both
 * press and release, and opens MainView when the finger lifts.
 */
package joey.present.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import tj.galmezo.R;

class StartServiceTouchListener implements View.OnTouchListener {
	
	final StartView startView;
	
	StartServiceTouchListener(StartView activity) {
		startView = activity;
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			v.setBackgroundResource(R.drawable.iconcustomerservice);
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			v.setBackgroundResource(R.drawable.iconcustomerservice);
			
			Intent it=new Intent(startView,MainView.class);
			startView.startActivity(it);
		}
		
		// Returning false leaves the touch unconsumed, so the view's own handlers still receive
		// the event.
		return false;
	}

}
