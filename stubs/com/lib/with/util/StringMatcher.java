package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): null-safe string compares. */
public final class StringMatcher
{
	private final String text;

	private StringMatcher(String text)
	{
		this.text = text;
	}

	public static StringMatcher of(String s)
	{
		return new StringMatcher(s);
	}

	public boolean isEqual(String other)
	{
		return text == null ? other == null : text.equals(other);
	}

	/** False when either side is null. */
	public boolean contains(String part)
	{
		return text != null && part != null && text.contains(part);
	}

	/** Equal ignoring case and surrounding blanks (MAC addresses); false when either is null or empty. */
	public static boolean matches(String a, String b)
	{
		return TextUtil.isNotEmpty(a) && TextUtil.isNotEmpty(b) && a.trim().equalsIgnoreCase(b.trim());
	}
}
