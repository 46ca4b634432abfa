/*
 * Touch listener for the ranking tile on StartView. It sets the tile's background on both press
 * and release, and opens RankingActivity when the finger lifts.
 */
package joey.present.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import tj.galmezo.R;

class StartRankingTouchListener implements View.OnTouchListener {

	final StartView startView;
	
	StartRankingTouchListener(StartView activity) {
		startView = activity;
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			v.setBackgroundResource(R.drawable.ranking);
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			v.setBackgroundResource(R.drawable.ranking);
			
			Intent rankIntent=new Intent(startView,RankingActivity.class);
			startView.startActivity(rankIntent);
		}
		
		// Returning false leaves the touch unconsumed, so the view's own handlers still receive
		// the event.
		return false;
	}

}
