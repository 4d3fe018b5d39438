package com.lib.fram.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.lib.with.util.ReceiverInfo;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a repeating alarm over
 * AlarmManager that broadcasts to one receiver class. The request code tells the alarms apart; it
 * goes into the intent as ReceiverInfo.EXTRA_REQUEST_CODE and "UId".
 */
public class AlarmScheduler
{
	private final Context context;
	private final Class<? extends BroadcastReceiver> receiver;
	private final int requestCode;

	private AlarmScheduler(Context context, Class<? extends BroadcastReceiver> receiver, int requestCode)
	{
		this.context = context;
		this.receiver = receiver;
		this.requestCode = requestCode;
	}

	public static AlarmScheduler get(Context context, Class<? extends BroadcastReceiver> receiver, int requestCode)
	{
		return new AlarmScheduler(context, receiver, requestCode);
	}

	private PendingIntent pending(int flags)
	{
		Intent intent = new Intent(context, receiver).putExtra(ReceiverInfo.EXTRA_REQUEST_CODE, requestCode).putExtra("UId", requestCode);
		return PendingIntent.getBroadcast(context, requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * First broadcast after firstDelaySeconds, then every repeatSeconds.
	 */
	public void schedule(int firstDelaySeconds, int repeatSeconds)
	{
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + firstDelaySeconds * 1000L,
				repeatSeconds * 1000L, pending(PendingIntent.FLAG_UPDATE_CURRENT));
	}

	public void cancel()
	{
		PendingIntent intent = pending(PendingIntent.FLAG_NO_CREATE);
		if (intent == null) return;
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(intent);
		intent.cancel();
	}

	public boolean isAlive() { return pending(PendingIntent.FLAG_NO_CREATE) != null; }
}
