package com.galmezo.finace.activitys;

import android.os.Handler;
import android.os.Message;

/**
 * Handles message 1 from onResume, 924 posted after a market fragment is shown, and 926 carrying a
 * tab index in arg1.
 */
class PriceListMessageHandler extends Handler {
	final Tab_PriceListA activity;

	PriceListMessageHandler(Tab_PriceListA activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Runs custom mode once, then clears it.
		case 1:
			if ("custom".equals(Tab_PriceListA.controllerMode)) {
				activity.selectMarket(0);
				activity.currentPosition = 0;
				activity.marketRG.check(activity.radioButtonIds[activity.currentPosition]);
				Tab_PriceListA.controllerMode = "";// reset
			}
			break;
		// Scrolls the tab strip using value + 1, then selects that market without calling check().
		case 926:
			int value = msg.arg1;

			// auto focus selected market
			activity.marketHSV.smoothScrollTo(
					activity.computeScrollOffset(value+1), 0);
			activity.selectMarket(value);

			break;
		// Skipped on the first 924 after onCreate. After that, closes the drawer and marks the
		// next click to call openDrawer.
		case 924:
			if (!activity.firstLaunch) {
				activity.drawerLayout.closeDrawer(activity.drawerSV);
				activity.drawerToggleState = false;
			} else {
				activity.firstLaunch = false;
			}
			break;
		default:
			break;
		}
	}
}
