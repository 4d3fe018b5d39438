package com.lib.with.util;

import java.util.Locale;

/** Stand-in for the maker's library com.lib (not served by any registry): amount with grouped digits and no decimals, e.g. "3,000". */
public final class CurrencyFormatter
{
	private final double value;

	private CurrencyFormatter(double value)
	{
		this.value = value;
	}

	public static CurrencyFormatter of(double v)
	{
		return new CurrencyFormatter(v);
	}

	public String format()
	{
		return String.format(Locale.US, "%,.0f", value);
	}
}
