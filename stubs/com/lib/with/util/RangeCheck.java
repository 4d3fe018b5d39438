package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): tests whether a value is one of the listed ones. */
public final class RangeCheck
{
	private final int value;

	private RangeCheck(int value)
	{
		this.value = value;
	}

	public static RangeCheck of(int v)
	{
		return new RangeCheck(v);
	}

	public boolean contains(int... values)
	{
		return IntMatcher.of(value).isAnyOf(values);
	}
}
