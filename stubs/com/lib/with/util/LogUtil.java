package com.lib.with.util;

import android.text.TextUtils;
import android.util.Log;

/** Stand-in for the maker's library com.lib (not served by any registry): debug logging over android.util.Log. */
public final class LogUtil
{
	private static final String TAG = "LogUtil";

	private LogUtil() {}

	/** Logs the parts joined by spaces. */
	public static void log(Object... parts)
	{
		Log.d(TAG, TextUtils.join(" ", parts));
	}

	public static void print(int index, Object value)
	{
		log(index + ":", value);
	}

	public static void logValues(Object... kv)
	{
		log(kv);
	}

	public static void logEvent(String name, Object... values)
	{
		log(name, TextUtils.join(", ", values));
	}

	public static void logReviewItem(Object... fields)
	{
		log("review:", TextUtils.join(" | ", fields));
	}
}
