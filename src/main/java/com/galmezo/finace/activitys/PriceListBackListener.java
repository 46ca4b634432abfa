/*
 * Click listener that finishes the Tab_PriceListA it was given, whichever view was clicked.
 */
package com.galmezo.finace.activitys;

import android.view.View;

class PriceListBackListener implements View.OnClickListener {
	final Tab_PriceListA activity;

	PriceListBackListener(Tab_PriceListA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
