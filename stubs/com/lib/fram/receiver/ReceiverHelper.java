package com.lib.fram.receiver;

import android.content.Context;
import android.content.Intent;

import com.lib.with.util.ReceiverInfo;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): hands an alarm intent,
 * as ReceiverInfo.Data, to a listener.
 */
public class ReceiverHelper
{
	public static Session of(Context context, Intent intent)
	{
		return new Session(context, intent);
	}

	public static class Session
	{
		public interface Listener
		{
			void onReceive(Context context, ReceiverInfo.Data data);
		}

		private final Context context;
		protected final Intent intent;

		protected Session(Context context, Intent intent)
		{
			this.context = context;
			this.intent = intent;
		}

		public void handle(Listener listener)
		{
			listener.onReceive(context, new ReceiverInfo.Data(intent));
		}
	}
}
