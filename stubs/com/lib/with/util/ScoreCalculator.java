package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): score progress in percent. */
public final class ScoreCalculator
{
	private static final ScoreCalculator instance = new ScoreCalculator();

	private ScoreCalculator() {}

	public static ScoreCalculator instance()
	{
		return instance;
	}

	/** value as a percentage of max; 0 when max is 0. */
	public double percent(int max, int value)
	{
		return max == 0 ? 0 : 100.0 * value / max;
	}
}
