package com.lib.with.util;

import android.content.Context;

/**
 * Stand-in for interstitial ads (the maker's library com.lib, not served by any registry). There
 * is no network: an ad counts as loaded as soon as a load listener is set, and show() finishes at
 * once.
 */
public class FullAd
{
	public static Ad create(Context context, String adUnitId)
	{
		return new Ad();
	}

	public static Ad createTest(Context context, String adUnitId)
	{
		return new Ad();
	}

	public static class Ad
	{
		public interface LoadListener
		{
			void onLoaded();
		}

		/** Starts loading, which ends at once with onLoaded. */
		public Ad setLoadListener(LoadListener listener)
		{
			listener.onLoaded();
			return this;
		}

		public void show()
		{
		}
	}
}
