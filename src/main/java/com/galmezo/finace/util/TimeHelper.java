/*
 * Produces the request time as epoch seconds and rewrites such a value as a minute stamp in UTC+8;
 * getTime does not use its context.
 */
package com.galmezo.finace.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The time value that news requests carry, and its text inside the request key; the server
 * recomputes the key from the time value it is sent.
 */
public class TimeHelper {

	/** Now, in seconds since 1970, as text. */
	public static String getTime(Context context) {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** The minute of a getTime value in Beijing time, as "yyyyMMddHHmm". */
	public static String toKeyTime(String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		// parseLong needs the digits getTime produces, and the seconds become milliseconds for
		// Date, so "0" gives 197001010800, the epoch shown eight hours ahead.
		return format.format(new Date(Long.parseLong(time) * 1000));
	}
}
