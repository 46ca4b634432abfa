/*
 * Click handler that records one analytics event for the custom list's advert and then opens the
 * advert address and title held on the price list screen.
 */
package com.galmezo.finace.activitys;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Advert button of the custom list: counts the click and opens the advert.
 */
class CustomAdClickListener implements View.OnClickListener {
	final Tab_PriceListA activity;

	CustomAdClickListener(Tab_PriceListA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity, "ADVERT_MARKET_CUSTOM"); // 统计广告点击
		activity.dataLoader.openUrl(activity, activity.adUrl, activity.adTitle);
	}
}
