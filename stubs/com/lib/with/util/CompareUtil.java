package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): comparator result that orders highest first. */
public final class CompareUtil
{
	private final int result;

	private CompareUtil(int result)
	{
		this.result = result;
	}

	public static CompareUtil compare(double a, double b)
	{
		return new CompareUtil(Double.compare(b, a));
	}

	/** Negative when a is higher than b, so a sort puts the highest first. */
	public int toInt()
	{
		return result;
	}
}
