package com.lib.with.util;

import android.content.Context;

/** Stand-in for the maker's library com.lib (not served by any registry): the player level, kept in its own preferences file (1 until set). */
public final class LevelInfo
{
	private final Context context;

	private LevelInfo(Context context)
	{
		this.context = context;
	}

	public static LevelInfo getInstance(Context c)
	{
		return new LevelInfo(c);
	}

	public int getLevel()
	{
		return context.getSharedPreferences("LevelInfo", Context.MODE_PRIVATE).getInt("level", 1);
	}
}
