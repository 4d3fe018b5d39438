package com.lib.with.util;

import android.content.Context;

/** Stand-in for the maker's library com.lib (not served by any registry): which store installed the app. */
public final class MarketInfo
{
	private final Context context;

	private MarketInfo(Context context)
	{
		this.context = context;
	}

	public static MarketInfo get(Context c)
	{
		return new MarketInfo(c);
	}

	/** True when Google Play installed the app. */
	public boolean isDefaultMarket()
	{
		return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
	}
}
