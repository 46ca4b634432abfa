/*
 * Joins a text and a link into one plain-text ACTION_SEND intent and opens it through the system
 * chooser. show puts a space between text and shareUrl, so setShareUrl should run before show.
 */
package com.galmezo.finace.share.dialog;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a text and its link: show() hands both to the system's share sheet, opened for a result
 * under the share type given (10003 for a news item).
 */
public class ShareDialog {

	private final Activity activity;
	private final int type;
	private final String text;
	private String shareUrl;

	public ShareDialog(Activity activity, int type, String text) {
		this.activity = activity;
		this.type = type;
		this.text = text;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void show() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text + " " + shareUrl);
		activity.startActivityForResult(Intent.createChooser(intent, "分享"), type);
	}
}
