package com.lib.with.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the maker's library com.lib (not served by any registry): starts screens. */
public final class ActivityLauncher
{
	private final Context context;
	private final Intent intent;

	private ActivityLauncher(Context context, Intent intent)
	{
		this.context = context;
		this.intent = intent;
	}

	public static ActivityLauncher of(Context c, Class<?> target)
	{
		return new ActivityLauncher(c, new Intent(c, target));
	}

	public static ActivityLauncher with(Context c, Intent i)
	{
		return new ActivityLauncher(c, i);
	}

	public void start()
	{
		if (!(context instanceof Activity))
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** The context must be an Activity; its onActivityResult gets the request code. */
	public void startForResult(int requestCode)
	{
		((Activity) context).startActivityForResult(intent, requestCode);
	}
}
