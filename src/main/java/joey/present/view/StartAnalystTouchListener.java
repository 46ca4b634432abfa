/*
 * Touch listener for the analyst tile on StartView. It sets the tile's background on both press
 * and release, and opens AnalystView when the finger lifts.
 */
package joey.present.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import tj.galmezo.R;

class StartAnalystTouchListener implements View.OnTouchListener {
	
	final StartView startView;
	
	StartAnalystTouchListener(StartView activity) {
		startView = activity;
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			v.setBackgroundResource(R.drawable.newgoldanalyst);
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			v.setBackgroundResource(R.drawable.newgoldanalyst);
			
			Intent ni=new Intent(startView,AnalystView.class);
			startView.startActivity(ni);
		}
		
		// Returning false leaves the touch unconsumed, so the view's own handlers still receive
		// the event.
		return false;
	}

}
