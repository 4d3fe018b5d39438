package com.comm.adview;

import android.content.Context;

import com.lib.frag.parent.ParentFragment;

/**
 * Stand-in for the app's interstitial wrapper as the settings list calls it (the ad service can't
 * be had here): same as AdInterstitial, the ad counts as shown and closed at once.
 */
public class AdInterstitials
{
	private final Context context;

	private AdInterstitials(Context context)
	{
		this.context = context;
	}

	public static AdInterstitials get(Context context)
	{
		return new AdInterstitials(context);
	}

	public void showInterstitial(ParentFragment.FragmentHost host, AdInterstitial.Callbacks.Listener listener)
	{
		AdInterstitial.get(context).show(listener);
	}
}
