/*
 * The parameters follow PriceListFragment.FIELDS one to one, so the fragment can pass a split
 * quote line straight through by index.
 */
package com.galmezo.finace.fragments;

import com.galmezo.finace.callback.PriceCallback;

/**
 * Host of PriceListFragment: told before and after each load, and handed a tapped quote's fields.
 */
public interface ProgressListener extends PriceCallback {

	void openPriceDetail(String code, String name, String selected, String ex,
			String decimal, String last, String open, String high, String low,
			String lastclose, String updown, String updownrate, String time,
			String pstart, String pmiddle, String pend, String pdraw);
}
