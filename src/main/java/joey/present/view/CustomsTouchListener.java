/*
 * Touch listener for a StartView tile. On press and on release it sets the tile's background. On
 * release it also switches the price list into custom mode and opens Tab_PriceCustomsA.
 */
package joey.present.view;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.galmezo.finace.activitys.Tab_PriceCustomsA;
import com.galmezo.finace.activitys.Tab_PriceListA;

import tj.galmezo.R;

class CustomsTouchListener implements View.OnTouchListener {
	final StartView view;
	
	CustomsTouchListener(StartView startView)
	{
		view = startView;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(R.drawable.iconmychoice);
		}else if (event.getAction() == MotionEvent.ACTION_UP) {
			v.setBackgroundResource(R.drawable.iconmychoice);
			
            Intent intent = new Intent(view, Tab_PriceCustomsA.class);			
			// The mode is a static field, so the value stays set for any later reader of
			// Tab_PriceListA.controllerMode until something overwrites it.
			Tab_PriceListA.controllerMode = "custom";						
				view.startActivity(intent);		
		}
		// Returning false leaves the touch unconsumed, so other handling of the event still runs.
		return false;
	}

}
