/*
 * Touch listener for a StartView tile. It sets the gold-market background on press and on release.
 * On release it also opens Tab_PriceListA with a "started" extra whose value is "gold".
 */
package joey.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.galmezo.finace.activitys.Tab_PriceListA;

import tj.galmezo.R;

class GoldMarketTouchListener implements View.OnTouchListener {
	final StartView view;
	
	GoldMarketTouchListener(StartView startView)
	{
		view = startView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(R.drawable.icongoldmarket);
		}else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundResource(R.drawable.icongoldmarket);
			
			Intent intent = new Intent(view,Tab_PriceListA.class);
			Bundle bundle = new Bundle();
			// The extra goes under the key "started", and the receiving activity must read that
			// same key to get "gold".
			bundle.putString("started", "gold");
			intent.putExtras(bundle);
			view.startActivity(intent);
		}
		// Returning false leaves the touch unconsumed, so other handling of the event still runs.
		return false;
	}

}
