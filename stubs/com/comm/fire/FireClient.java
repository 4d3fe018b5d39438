package com.comm.fire;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app's Firebase sign-in client (the Firebase back end can't be had here): connect
 * logs and reports success at once.
 */
public class FireClient
{
	static final String TAG = "FireStandIn";

	private FireClient()
	{
	}

	public static FireRequestBuilder with(Context context)
	{
		return new FireRequestBuilder();
	}

	public static FireRequestBuilder getInstance(Context context)
	{
		return with(context);
	}

	public static class FireRequestBuilder
	{
		public void connect(FireResultListener listener)
		{
			Log.d(TAG, "connect");
			if (listener != null)
				listener.onResult(true, 0);
		} //connect()

		public interface FireResultListener
		{
			void onResult(boolean success, int rtCode);
		}
	}
}
