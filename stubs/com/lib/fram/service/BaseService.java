package com.lib.fram.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a started Service that
 * hands each start to onStartService and stops on stopWork(), or at the latest getInterval()
 * minutes after a start that never called it.
 */
public abstract class BaseService extends Service
{
	protected Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public abstract Context getServiceContext();

	public abstract void onStartService(Intent intent);

	public abstract void onClose();

	public abstract int getInterval();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		context = getServiceContext();
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(this::stopWork, getInterval() * 60000L);
		onStartService(intent);
		return START_NOT_STICKY;
	}

	public void stopWork()
	{
		stopSelf();
	}

	@Override
	public void onDestroy()
	{
		handler.removeCallbacksAndMessages(null);
		onClose();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
