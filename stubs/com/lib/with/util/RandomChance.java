package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): a chance that grows with a level. */
public final class RandomChance
{
	private final int level;

	private RandomChance(int level)
	{
		this.level = level;
	}

	public static RandomChance of(int level)
	{
		return new RandomChance(level);
	}

	/** Draws a number from lo to hi (both included); a hit when it is not above the level. */
	public boolean hit(int lo, int hi)
	{
		return RandomUtil.getInstance().nextInt(lo, hi) <= level;
	}
}
