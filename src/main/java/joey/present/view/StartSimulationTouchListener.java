/*
 * Touch listener for the simulation tile on StartView. It sets the tile's background on both press
 * and release, and opens SimulationView when the finger lifts.
 */
package joey.present.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import tj.galmezo.R;

class StartSimulationTouchListener implements View.OnTouchListener {

	final StartView startView;
	
	StartSimulationTouchListener(StartView activity) {
		startView = activity;
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			v.setBackgroundResource(R.drawable.simulation);
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			v.setBackgroundResource(R.drawable.simulation);
			
			Intent ni=new Intent(startView,SimulationView.class);
			startView.startActivity(ni);
		}
		
		// Returning false leaves the touch unconsumed, so the view's own handlers still receive
		// the event.
		return false;
	}

}
