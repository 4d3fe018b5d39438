package com.comm.adview;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the app's banner-with-trigger wrapper over an ad network (the ad service can't be
 * had here): no network; a triggered ad counts as shown and closed at once.
 */
public class AdBannerFactory
{
	private final Context context;

	private AdBannerFactory(Context context)
	{
		this.context = context;
	}

	public static AdBannerFactory create(Context context)
	{
		return new AdBannerFactory(context);
	}

	/**
	 * The caller passes no parent, so the banner keeps no strip of its own.
	 */
	public AdBanner attach(ViewGroup parent)
	{
		return new AdBanner(context);
	}

	public static class AdBanner
	{
		private final Context context;

		private AdBanner(Context context)
		{
			this.context = context;
		}

		/**
		 * With show set, runs the full-screen ad, which finishes at once.
		 */
		public void trigger(boolean show)
		{
			if (show)
				AdInterstitial.get(context).show(null);
		}
	}
}
