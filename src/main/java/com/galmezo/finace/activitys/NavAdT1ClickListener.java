/*
 * Click handler for the first drawer advert. It records its own analytics event, then opens the T1
 * address and title kept on the price list screen.
 */
package com.galmezo.finace.activitys;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Drawer advert T1: counts the click and opens the advert.
 */
class NavAdT1ClickListener implements View.OnClickListener {
	final Tab_PriceListA activity;

	NavAdT1ClickListener(Tab_PriceListA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(activity, "ADVERT_MARKET_NAV_T1"); // 统计广告点击
		activity.dataLoader.openUrl(activity, activity.adUrlT1, activity.adTitleT1);
	}
}
