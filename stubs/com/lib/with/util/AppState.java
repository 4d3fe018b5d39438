package com.lib.with.util;

import android.content.Context;

/** Stand-in for the maker's library com.lib (not served by any registry): whether the maker's app list is still being prepared, i.e. the app came from the default store (as MarketInfo). */
public final class AppState
{
	private final Context context;

	private AppState(Context context)
	{
		this.context = context;
	}

	public static AppState get(Context c)
	{
		return new AppState(c);
	}

	public boolean isPreparing()
	{
		return MarketInfo.get(context).isDefaultMarket();
	}
}
