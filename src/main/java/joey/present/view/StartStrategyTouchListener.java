/*
 * Touch listener for the strategy tile on StartView. It sets the tile's background on press and
 * release. When the finger lifts, it opens SilverStrategy with the extras "selected" set to
 * "newstab" and "btn" set to "0".
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import tj.galmezo.R;

class StartStrategyTouchListener implements View.OnTouchListener {

	final StartView startView;
	
	StartStrategyTouchListener(StartView activity) {
		startView = activity;
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			v.setBackgroundResource(R.drawable.icontradingstrategy);
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			v.setBackgroundResource(R.drawable.icontradingstrategy);
			Intent it=new Intent(startView,SilverStrategy.class);
			
			Bundle data=new Bundle();
			data.putString("selected", "newstab");
			data.putString("btn", "0");
			it.putExtras(data);
			
			startView.startActivity(it);
		}
		
		// Returning false leaves the touch unconsumed, so the view's own handlers still receive
		// the event.
		return false;
	}

}
