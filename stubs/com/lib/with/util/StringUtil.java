package com.lib.with.util;

import android.content.Context;

/** Stand-in for the maker's library com.lib (not served by any registry): resource strings. */
public final class StringUtil
{
	private StringUtil() {}

	public static String get(Context c, int resId)
	{
		return c.getString(resId);
	}

	public static String getString(Context c, int resId)
	{
		return get(c, resId);
	}
}
