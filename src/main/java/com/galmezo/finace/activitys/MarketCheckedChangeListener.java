/*
 * Maps a checked radio button back to its index in the screen's id array and hands that index on.
 */
package com.galmezo.finace.activitys;

import android.widget.RadioGroup;

/**
 * Market tabs: the checked tab's index is kept as the current position and sent as 926, which
 * scrolls the tab strip and shows that market.
 */
class MarketCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final Tab_PriceListA activity;

	MarketCheckedChangeListener(Tab_PriceListA activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A linear search: an id not in radioButtonIds changes nothing and sends no message. The
		// index travels as the message's first argument.
		for (int i = 0; i < activity.radioButtonIds.length; i++) {
			if (activity.radioButtonIds[i] == checkedId) {
				activity.currentPosition = i;
				activity.messageHandler.sendMessage(activity.messageHandler.obtainMessage(926, i, 0));
			}
		}
	}
}
