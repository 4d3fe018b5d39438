package com.lib.fram.receiver;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): hands a system broadcast
 * to the listener given for its action (package replaced, boot completed, power connected).
 */
public class ExportHelper
{
	public static Session of(Context context, Intent intent)
	{
		return new Session(context, intent);
	}

	public static class Session extends ReceiverHelper.Session
	{
		private Session(Context context, Intent intent)
		{
			super(context, intent);
		}

		private void on(String action, Listener listener)
		{
			if (action.equals(intent.getAction())) handle(listener);
		}

		public void onPackageReplaced(Listener listener) { on(Intent.ACTION_MY_PACKAGE_REPLACED, listener); }

		public void onBootCompleted(Listener listener) { on(Intent.ACTION_BOOT_COMPLETED, listener); }

		public void onPowerConnected(Listener listener) { on(Intent.ACTION_POWER_CONNECTED, listener); }
	}
}
