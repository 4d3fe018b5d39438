package com.lib.with.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/** Stand-in for the maker's library com.lib (not served by any registry): splits text on a literal separator. */
public final class Tokenizer
{
	private final String text;

	private Tokenizer(String text)
	{
		this.text = text;
	}

	public static Tokenizer of(String s)
	{
		return new Tokenizer(s);
	}

	/** Parts between the separators; empty list for null text. */
	public ArrayList<String> split(String sep)
	{
		return text == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(text.split(Pattern.quote(sep))));
	}
}
