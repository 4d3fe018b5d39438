package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): the time between two DateTime texts. */
public final class TimeSpan
{
	private final long millis;

	private TimeSpan(long millis)
	{
		this.millis = millis;
	}

	/** to minus from; both in a spelling DateTime.parse reads. */
	public static TimeSpan between(String from, String to)
	{
		return new TimeSpan(DateTime.parse(to).millis - DateTime.parse(from).millis);
	}

	public int getSeconds()
	{
		return (int) (millis / 1000);
	}

	/** Whole hours. */
	public int getHours()
	{
		return (int) (millis / 3600000);
	}
}
