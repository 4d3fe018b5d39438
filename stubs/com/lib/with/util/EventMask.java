package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): tests a stage code against the listed codes; codes are plain values (equal to any listed one), not bit flags. */
public final class EventMask
{
	private final int value;

	private EventMask(int value)
	{
		this.value = value;
	}

	public static EventMask of(int v)
	{
		return new EventMask(v);
	}

	public boolean has(int... codes)
	{
		return IntMatcher.of(value).isAnyOf(codes);
	}
}
