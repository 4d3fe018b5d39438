package com.lib.with.util;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for the maker's library com.lib (not served by any registry): builds a mutable list. */
public final class ListBuilder<T>
{
	private final T[] items;

	private ListBuilder(T[] items)
	{
		this.items = items;
	}

	@SafeVarargs
	public static <T> ListBuilder<T> of(T... items)
	{
		return new ListBuilder<>(items);
	}

	/** A new list holding the items. */
	public ArrayList<T> toArrayList()
	{
		return new ArrayList<>(Arrays.asList(items));
	}
}
