package com.comm.fire;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app's start of its Firebase background services (the Firebase back end can't be
 * had here): start logs and reports success at once.
 */
public class ServiceStarter
{
	private ServiceStarter()
	{
	}

	public static ServiceStarter getInstance(Context context)
	{
		return new ServiceStarter();
	}

	public void start()
	{
		start(null);
	}

	public void start(StartListener listener)
	{
		Log.d(FireClient.TAG, "services started");
		if (listener != null)
			listener.onStarted(true);
	} //start()

	public interface StartListener
	{
		void onStarted(boolean success);
	}
}
