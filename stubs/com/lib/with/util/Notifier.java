package com.lib.with.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lib.frag.parent.FragmentHostActivity;

import java.util.List;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): moves between screens.
 * Starts a screen or service, sends a live screen a code, refreshes, goes back or home, carries one
 * int extra, and clears the app's notifications.
 */
public final class Notifier
{
	/** The int extra that withExtra writes and getGroupIndex reads. */
	public static final String EXTRA_VALUE = "notifier.value";

	private final Context context;
	private final Class<?> target;
	private final Intent intent;

	private Notifier(Context context, Class<?> target)
	{
		this.context = context;
		this.target = target;
		this.intent = target == null ? null : new Intent(context, target);
	}

	/** Acts on the given screen. */
	public static Notifier get(Context c)
	{
		return new Notifier(c, null);
	}

	public static Notifier with(Context c)
	{
		return get(c);
	}

	public static Notifier of(Context c, Class<?> target)
	{
		return new Notifier(c, target);
	}

	public static Notifier start(Context c, Class<?> target)
	{
		return of(c, target);
	}

	public static Notifier navigate(Context c, Class<?> target)
	{
		return of(c, target);
	}

	public Notifier withExtra(int value)
	{
		intent.putExtra(EXTRA_VALUE, value);
		return this;
	}

	/** Starts the target: a Service with startService, a screen with startActivity. */
	public void start()
	{
		if (Service.class.isAssignableFrom(target))
		{
			if (Build.VERSION.SDK_INT >= 26)
			{
				context.startForegroundService(intent);
			}
			else
			{
				context.startService(intent);
			}
			return;
		}
		ActivityLauncher.with(context, intent).start();
	}

	public void run()
	{
		start();
	}

	/**
	 * Sends the code to the newest live screen of the target class; when none is live, starts the
	 * target for a result with the code as request code, so the caller gets the code back on return.
	 */
	public void send(int code)
	{
		List<FragmentHostActivity> live = FragmentHostActivity.getLiveActivities();
		for (int i = live.size() - 1; i >= 0; i--)
		{
			if (live.get(i).getClass() == target)
			{
				live.get(i).deliverCode(code);
				return;
			}
		}
		if (context instanceof Activity)
		{
			((Activity) context).startActivityForResult(intent, code);
		}
		else
		{
			start();
		}
	}

	/** Removes every notification the app has posted. */
	public Notifier clear()
	{
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		return this;
	}

	/** Calls the screen's refresh hooks. */
	public void refresh()
	{
		if (context instanceof FragmentHostActivity)
		{
			((FragmentHostActivity) context).deliverRefresh();
		}
	}

	/** The newest live screen (this one when none is tracked). */
	public Notifier getTop()
	{
		List<FragmentHostActivity> live = FragmentHostActivity.getLiveActivities();
		return live.isEmpty() ? this : get(live.get(live.size() - 1));
	}

	public void close()
	{
		((Activity) context).finish();
	}

	public void goBack()
	{
		close();
	}

	/** Closes every screen above the oldest; when the oldest is not the launcher screen, opens that instead. */
	public void goHome()
	{
		List<FragmentHostActivity> live = FragmentHostActivity.getLiveActivities();
		for (int i = live.size() - 1; i > 0; i--)
		{
			live.get(i).finish();
		}
		Intent home = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (!live.isEmpty() && home != null && !live.get(0).getComponentName().equals(home.getComponent()))
		{
			live.get(0).startActivity(home);
			live.get(0).finish();
		}
	}

	public void openHome()
	{
		goHome();
	}

	/** The int extra this screen was started with (0 when absent). */
	public int getGroupIndex()
	{
		return ((Activity) context).getIntent().getIntExtra(EXTRA_VALUE, 0);
	}
}
