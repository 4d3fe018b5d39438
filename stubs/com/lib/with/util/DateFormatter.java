package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): display text of a date, "yyyy.MM.dd HH:mm". */
public final class DateFormatter
{
	private final long millis;

	private DateFormatter(long millis)
	{
		this.millis = millis;
	}

	/** Epoch milliseconds. */
	public static DateFormatter format(long millis)
	{
		return new DateFormatter(millis);
	}

	public String toText()
	{
		return DateTime.text("yyyy.MM.dd HH:mm", millis);
	}
}
