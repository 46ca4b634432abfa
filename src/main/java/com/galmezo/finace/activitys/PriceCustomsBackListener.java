/*
 * Click listener that finishes the Tab_PriceCustomsA it was given, whichever view was clicked.
 */
package com.galmezo.finace.activitys;

import android.view.View;

class PriceCustomsBackListener implements View.OnClickListener {
	final Tab_PriceCustomsA activity;

	PriceCustomsBackListener(Tab_PriceCustomsA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
