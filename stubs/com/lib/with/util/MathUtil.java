package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): percentages. */
public final class MathUtil
{
	private static final MathUtil instance = new MathUtil();

	private MathUtil() {}

	public static MathUtil getInstance()
	{
		return instance;
	}

	/** pct percent of base, e.g. (50, 10) gives 5.0. */
	public double percentOf(int base, int pct)
	{
		return base * pct / 100.0;
	}
}
