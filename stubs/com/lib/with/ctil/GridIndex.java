package com.lib.with.ctil;

/** Stand-in for the maker's library com.lib (not served by any registry): row of a cell index on a board cols wide. */
public final class GridIndex
{
	private final int cols;

	private GridIndex(int cols)
	{
		this.cols = cols;
	}

	public static GridIndex of(int cols)
	{
		return new GridIndex(cols);
	}

	/** 0-based row. */
	public int rowOf(int index)
	{
		return index / cols;
	}
}
