/*
 * Static helpers with no state: init recolours the window's status bar from a colour resource, and
 * getScreenHeight reads the current display metrics.
 */
package com.galmezo.finace.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import tj.galmezo.R;

/**
 * Window setup every screen runs after setContentView, and the screen size its animations use.
 */
public class AppInit {

	/** Colours the status bar in the app's colour (Android 5.0 and later). */
	public static void init(Activity activity) {
		// setStatusBarColor exists only from API 21, so older devices keep the theme's bar.
		if (Build.VERSION.SDK_INT >= 21) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.orange_600));
		}
	}

	/** Screen height in pixels. */
	public static int getScreenHeight(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}
}
