/*
 * Two hooks a loader calls around each load, in this order.
 */
package com.galmezo.finace.callback;

/**
 * Implemented by the hosts of a loading fragment: told before a load starts and after it ends.
 */
public interface PriceCallback {

	void onPreExecute();

	void onPostExecute();
}
