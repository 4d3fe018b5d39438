package com.lib.with.util;

import android.app.NotificationManager;
import android.content.Context;

/** Stand-in for the maker's library com.lib (not served by any registry): do-not-disturb policy access, needed to change the ringer mode. */
public final class SoundPermissions
{
	private final Context context;

	private SoundPermissions(Context context)
	{
		this.context = context;
	}

	public static SoundPermissions get(Context c)
	{
		return new SoundPermissions(c);
	}

	public boolean isGranted()
	{
		return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted();
	}
}
