/*
 * Click handler for one market's advert. It records an analytics event whose name ends in that
 * market's code, then opens the screen's shared advert address and title.
 */
package com.galmezo.finace.activitys;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Advert button of a market: counts the click and opens the market's advert.
 */
class MarketAdClickListener implements View.OnClickListener {
	final Tab_PriceListA activity;
	final String marketCode;

	MarketAdClickListener(Tab_PriceListA activity, String marketCode) {
		this.activity = activity;
		this.marketCode = marketCode;
	}

	@Override
	public void onClick(View view) {
		// For code "AUTD" the event name is ADVERT_MARKET_AUTD.
		MobclickAgent.onEvent(activity, "ADVERT_MARKET_" + marketCode); // 统计广告点击
		activity.dataLoader.openUrl(activity, activity.adUrl, activity.adTitle);
	}
}
