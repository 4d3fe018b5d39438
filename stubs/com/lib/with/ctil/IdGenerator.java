package com.lib.with.ctil;

import java.util.Random;

/** Stand-in for the maker's library com.lib (not served by any registry): short random id parts. */
public final class IdGenerator
{
	private static final IdGenerator instance = new IdGenerator();
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private IdGenerator() {}

	public static IdGenerator getInstance()
	{
		return instance;
	}

	/** len random letters and digits, mixed from the seed and the clock. */
	public String generate(int len, long seed)
	{
		Random random = new Random(seed ^ System.nanoTime());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++)
		{
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
