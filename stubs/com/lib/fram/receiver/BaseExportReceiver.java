package com.lib.fram.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): base of the receiver for
 * system broadcasts (boot completed, package replaced, power connected); each intent goes to
 * onReceiveIntent.
 */
public abstract class BaseExportReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		onReceiveIntent(context, intent);
	}

	public abstract void onReceiveIntent(Context context, Intent intent);
}
