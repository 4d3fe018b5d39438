package com.lib.with.util;

import java.util.Locale;

/** Stand-in for the maker's library com.lib (not served by any registry): grouped digits, e.g. "1,234". */
public final class NumberText
{
	private final int value;

	private NumberText(int value)
	{
		this.value = value;
	}

	public static NumberText of(int n)
	{
		return new NumberText(n);
	}

	public String format()
	{
		return String.format(Locale.US, "%,d", value);
	}
}
