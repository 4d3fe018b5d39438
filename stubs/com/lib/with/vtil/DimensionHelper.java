package com.lib.with.vtil;

import android.content.Context;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): dimension resources in px.
 */
public class DimensionHelper
{
	private final Context context;

	private DimensionHelper(Context context)
	{
		this.context = context;
	}

	public static DimensionHelper of(Context context)
	{
		return new DimensionHelper(context);
	}

	public int getPixels(int dimenRes)
	{
		return context.getResources().getDimensionPixelSize(dimenRes);
	}
}
