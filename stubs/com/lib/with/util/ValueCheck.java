package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): tests a value for equality. */
public final class ValueCheck
{
	private final int value;

	private ValueCheck(int value)
	{
		this.value = value;
	}

	public static ValueCheck of(int v)
	{
		return new ValueCheck(v);
	}

	public boolean is(int x)
	{
		return value == x;
	}
}
