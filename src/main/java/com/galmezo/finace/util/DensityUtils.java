/*
 * Converts dp sizes to device pixels by the display's scale factor.
 */
package com.galmezo.finace.util;

import android.content.Context;

public class DensityUtils {

	/**
	 * dp to pixels of the device, rounded: 120 dp at density 2.0 gives 240.
	 */
	public static int dipToPx(Context context, float dp) {
		// Adding 0.5f makes the cast round instead of truncate: 1.3 dp at density 1.5 is 1.95,
		// which becomes 2 rather than 1.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
