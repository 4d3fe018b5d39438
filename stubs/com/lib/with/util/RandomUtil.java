package com.lib.with.util;

import java.util.Random;

/** Stand-in for the maker's library com.lib (not served by any registry): shared random numbers. */
public final class RandomUtil
{
	private static final RandomUtil instance = new RandomUtil();
	private final Random random = new Random();

	private RandomUtil() {}

	public static RandomUtil getInstance()
	{
		return instance;
	}

	public static RandomUtil get()
	{
		return instance;
	}

	/** 0 to n - 1. */
	public int nextInt(int n)
	{
		return random.nextInt(n);
	}

	/** min to max, both included. */
	public int nextInt(int min, int max)
	{
		return min + random.nextInt(max - min + 1);
	}

	/** min to maxExclusive - 1. */
	public int nextIntBetween(int min, int maxExclusive)
	{
		return min + random.nextInt(maxExclusive - min);
	}

	public int nextIndex(int size)
	{
		return random.nextInt(size);
	}

	/** True with the given chance in percent (0 never, 100 always). */
	public boolean roll(int probability)
	{
		return random.nextInt(100) < probability;
	}
}
