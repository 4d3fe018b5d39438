package com.lib.with.util;

import android.content.Context;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a point in local time and
 * its stored texts. format() and toTimestamp() give "yyyy-MM-dd HH:mm:ss", which parse() reads back.
 */
public final class DateTime
{
	static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";
	private static final String[] PATTERNS = {TIMESTAMP, "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMddHHmmss"};
	final long millis;

	private DateTime(long millis)
	{
		this.millis = millis;
	}

	public static DateTime now()
	{
		return new DateTime(System.currentTimeMillis());
	}

	/** Reads any of the stored spellings; throws IllegalArgumentException for other text. */
	public static DateTime parse(String text)
	{
		for (String pattern : PATTERNS)
		{
			SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
			f.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = f.parse(text, pos);
			if (d != null && pos.getIndex() == text.length())
			{
				return new DateTime(d.getTime());
			}
		}
		throw new IllegalArgumentException("Not a date: " + text);
	}

	static String text(String pattern, long millis)
	{
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
	}

	public String format()
	{
		return text(TIMESTAMP, millis);
	}

	public String toTimestamp()
	{
		return format();
	}

	/** "yyyy-MM-dd". */
	public String toDateText()
	{
		return text("yyyy-MM-dd", millis);
	}

	/** "yyyyMMddHHmmss". */
	public String toCompactText()
	{
		return text("yyyyMMddHHmmss", millis);
	}

	/** Midnight of this day. */
	public DateTime startOfDay()
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return new DateTime(c.getTimeInMillis());
	}

	/** Timestamp text of this time plus the given calendar days. */
	public String plusDaysText(int days)
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		c.add(Calendar.DAY_OF_MONTH, days);
		return text(TIMESTAMP, c.getTimeInMillis());
	}

	public static Duration fromSeconds(int secs)
	{
		return new Duration(secs);
	}

	/** A length of time, shown as "3시간 58분" or "58분". */
	public static final class Duration
	{
		private final int seconds;

		private Duration(int seconds)
		{
			this.seconds = seconds;
		}

		public String format(Context c)
		{
			int hours = seconds / 3600;
			int minutes = seconds % 3600 / 60;
			return hours > 0 ? hours + "시간 " + minutes + "분" : minutes + "분";
		}
	}
}
