package com.comm.fire;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app's Firebase analytics events of the menu, header and gold shop (the Firebase
 * back end can't be had here): each event is written to android.util.Log.
 */
public class FireEvents
{
	private FireEvents()
	{
	}

	public static FireEvents get(Context context)
	{
		return new FireEvents();
	}

	public void logSettingTap()
	{
		Log.d(FireClient.TAG, "setting tap");
	}

	public void logReviewTap()
	{
		Log.d(FireClient.TAG, "review tap");
	}

	public void logMoreAppsTap()
	{
		Log.d(FireClient.TAG, "more apps tap");
	}

	public void logCompTap()
	{
		Log.d(FireClient.TAG, "comp tap");
	}

	public void logShareTap()
	{
		Log.d(FireClient.TAG, "share tap");
	}

	public void logChargeAd()
	{
		Log.d(FireClient.TAG, "charge ad");
	}

	public void logChargeVideo()
	{
		Log.d(FireClient.TAG, "charge video");
	}

	public void logChargeGold()
	{
		Log.d(FireClient.TAG, "charge gold");
	}
}
