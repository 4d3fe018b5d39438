package com.comm.adview;

import android.content.Context;
import android.util.Log;

import com.lib.frag.parent.FragmentSupport;

/**
 * Stand-in for the app's full-screen (interstitial and video) ad wrapper over an ad network (the
 * ad service can't be had here): no network; every ad counts as loaded, shown and closed at once,
 * so the listener hears status 2 (finished) straight away.
 */
public class AdInterstitial
{
	private AdInterstitial()
	{
	}

	public static AdInterstitial get(Context context)
	{
		return new AdInterstitial();
	}

	public void show(Callbacks.Listener listener)
	{
		Log.d(AdFactory.TAG, "interstitial shown and closed");
		if (listener != null)
			listener.onResult(2);
	} //show()

	public void showRewarded(Callbacks.Listener listener)
	{
		show(listener);
	}

	public void showInFrame(FragmentSupport.Slot frame, Callbacks.Listener listener)
	{
		show(listener);
	}

	public static class Callbacks
	{
		public interface Listener
		{
			/** 2 = the ad was shown and closed. */
			void onResult(int status);
		}
	}
}
