package com.lib.with.vtil;

import android.content.Context;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): screen density sums.
 */
public class ScreenUtil
{
	private final float density;

	private ScreenUtil(Context context)
	{
		density = context.getResources().getDisplayMetrics().density;
	}

	public static ScreenUtil get(Context context)
	{
		return new ScreenUtil(context);
	}

	public int dpToPx(int dp)
	{
		return Math.round(dp * density);
	}
}
