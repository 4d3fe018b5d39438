package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): null-safe text tests. */
public final class TextUtil
{
	private TextUtil() {}

	/** False for null or "". */
	public static boolean isNotEmpty(String s)
	{
		return s != null && s.length() > 0;
	}

	public static boolean hasText(String s)
	{
		return isNotEmpty(s);
	}
}
