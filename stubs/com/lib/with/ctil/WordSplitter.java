package com.lib.with.ctil;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for the maker's library com.lib (not served by any registry): the comma-separated words of a text, empty parts kept. */
public final class WordSplitter
{
	private final String text;

	private WordSplitter(String text)
	{
		this.text = text;
	}

	public static WordSplitter of(String s)
	{
		return new WordSplitter(s);
	}

	/** Empty for null text. */
	public ArrayList<String> getWords()
	{
		return text == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(text.split(",", -1)));
	}
}
