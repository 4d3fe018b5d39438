package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): tests whether a value is one of the listed ones. */
public final class IntMatcher
{
	private final int value;

	private IntMatcher(int value)
	{
		this.value = value;
	}

	public static IntMatcher of(int v)
	{
		return new IntMatcher(v);
	}

	public boolean isAnyOf(int... values)
	{
		for (int x : values)
		{
			if (x == value)
			{
				return true;
			}
		}
		return false;
	}
}
