package com.comm.fire;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app's Firebase analytics events of the game screen (the Firebase back end can't
 * be had here): each event is written to android.util.Log.
 */
public class EventLogger
{
	private EventLogger()
	{
	}

	public static EventLogger get(Context context)
	{
		return new EventLogger();
	}

	public void logGameStart()
	{
		Log.d(FireClient.TAG, "game start");
	}

	public void logGameQuit()
	{
		Log.d(FireClient.TAG, "game quit");
	}

	public void sendEvent()
	{
		Log.d(FireClient.TAG, "game event");
	}

	public void logAdRequest()
	{
		Log.d(FireClient.TAG, "ad request");
	}
}
