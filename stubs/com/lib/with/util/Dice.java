package com.lib.with.util;

/** Stand-in for the maker's library com.lib (not served by any registry): a one-in-n dice roll. */
public final class Dice
{
	private static final Dice instance = new Dice();

	private Dice() {}

	public static Dice getInstance()
	{
		return instance;
	}

	/** True with a chance of 1 in n; always true for n of 1 or less. */
	public boolean roll(int n)
	{
		return n <= 1 || RandomUtil.getInstance().nextInt(n) == 0;
	}
}
