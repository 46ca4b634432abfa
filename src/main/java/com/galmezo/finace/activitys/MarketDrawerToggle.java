/*
 * Subclass that only forwards its arguments. The two string resources are the texts
 * ActionBarDrawerToggle announces for accessibility when the drawer opens and closes.
 */
package com.galmezo.finace.activitys;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

/**
 * Drawer toggle of the market screen: the toolbar's home button opens and closes the market list.
 */
class MarketDrawerToggle extends ActionBarDrawerToggle {

	MarketDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
			int openRes, int closeRes) {
		super(activity, drawerLayout, toolbar, openRes, closeRes);
	}
}
