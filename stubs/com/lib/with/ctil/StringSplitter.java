package com.lib.with.ctil;

import java.util.ArrayList;

/** Stand-in for the maker's library com.lib (not served by any registry): comma list ("a,b,") to its trimmed, non-empty parts. */
public final class StringSplitter
{
	private final String text;

	private StringSplitter(String text)
	{
		this.text = text;
	}

	public static StringSplitter of(String s)
	{
		return new StringSplitter(s);
	}

	/** Empty for null text. */
	public ArrayList<String> toList()
	{
		ArrayList<String> list = new ArrayList<>();
		if (text != null)
		{
			for (String part : text.split(","))
			{
				if (part.trim().length() > 0)
				{
					list.add(part.trim());
				}
			}
		}
		return list;
	}
}
