/*
 * Keeps the custom codes in private shared preferences under one key. Codes are added and removed
 * by string edits on the comma list.
 */
package com.galmezo.finace.data.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 自选行情: the custom codes, kept as one comma list ("AUTD,XAU") in the order they were added.
 */
public class CodeStore {
	private final SharedPreferences prefs;

	public CodeStore(Context context) {
		prefs = context.getSharedPreferences("custom_codes", Context.MODE_PRIVATE);
	}

	/** The stored codes as a comma list, "" when none. */
	public String getCodes() {
		return prefs.getString("codes", "");
	}

	public boolean hasCode(String code) {
		// Wrapping both sides in commas matches whole codes only, so "AU" is not found in
		// "AUTD,XAU".
		return ("," + getCodes() + ",").contains("," + code + ",");
	}

	public void addCode(String code) {
		if (!hasCode(code)) {
			String codes = getCodes();
			prefs.edit().putString("codes", "".equals(codes) ? code : codes + "," + code).commit();
		}
	}

	public void removeCode(String code) {
		// Example: ",AUTD,XAU," minus ",AUTD," gives ",XAU,", and the outer commas are cut to
		// "XAU". Removing the last code leaves ",", which becomes "".
		String codes = ("," + getCodes() + ",").replace("," + code + ",", ",");
		prefs.edit().putString("codes", codes.length() > 1 ? codes.substring(1, codes.length() - 1) : "").commit();
	}
}
