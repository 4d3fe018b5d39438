package com.comm.fire;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app's Firebase analytics manager (the Firebase back end can't be had here): each
 * call writes its event to android.util.Log.
 */
public class FireManager
{
	private FireManager()
	{
	}

	public static FireManager getInstance(Context context)
	{
		return new FireManager();
	}

	public static FireManager get(Context context)
	{
		return getInstance(context);
	}

	public void setMode(int gameMode)
	{
		Log.d(FireClient.TAG, "mode " + gameMode);
	}

	public void startTimer()
	{
		Log.d(FireClient.TAG, "timer start");
	}

	public void stopTimer()
	{
		Log.d(FireClient.TAG, "timer stop");
	}

	public void logLeaderboard(int gameMode)
	{
		Log.d(FireClient.TAG, "leaderboard " + gameMode);
	}

	public void reset()
	{
		Log.d(FireClient.TAG, "reset");
	}
}
