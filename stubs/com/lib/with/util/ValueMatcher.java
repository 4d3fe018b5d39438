package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): tests whether a value is one of the listed ones (membership, not a min-max range). */
public final class ValueMatcher
{
	private final int value;

	private ValueMatcher(int value)
	{
		this.value = value;
	}

	public static ValueMatcher of(int v)
	{
		return new ValueMatcher(v);
	}

	public boolean inRange(int... values)
	{
		return IntMatcher.of(value).isAnyOf(values);
	}
}
