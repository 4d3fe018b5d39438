package com.comm.fire;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app's Firebase analytics events of the settings screen (the Firebase back end
 * can't be had here): each event is written to android.util.Log.
 */
public class FireLog
{
	private FireLog()
	{
	}

	public static FireLog get(Context context)
	{
		return new FireLog();
	}

	public void logRate()
	{
		Log.d(FireClient.TAG, "rate");
	}

	public void logRecommend()
	{
		Log.d(FireClient.TAG, "recommend");
	}

	public void logShare()
	{
		Log.d(FireClient.TAG, "share");
	}

	public void logTalk()
	{
		Log.d(FireClient.TAG, "talk");
	}
}
