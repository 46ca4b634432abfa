/*
 * Wraps an ACTION_VIEW of url in a chooser titled title, so the user picks which app opens it.
 */
package com.galmezo.finace.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an advert's web address, with the advert's title over the choice of browser.
 */
public class PriceDataLoader {

	public void openUrl(Activity activity, String url, String title) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
