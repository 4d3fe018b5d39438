package com.lib.with.vtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): notifications through
 * Android's NotificationManager, each on a channel, with a tap that opens the given activity.
 */
public class NotificationHelper
{
	/**
	 * Channel and id of the foreground-service notification; row notifications use their own ids.
	 */
	private static final String FOREGROUND_CHANNEL = "foreground";
	private static final int FOREGROUND_ID = Integer.MAX_VALUE;

	private final Context context;
	private final int smallIconRes;
	private final Class<?> activityClass;

	private NotificationHelper(Context context, int smallIconRes, Class<?> activityClass)
	{
		this.context = context;
		this.smallIconRes = smallIconRes;
		this.activityClass = activityClass;
	}

	public static NotificationHelper create(Context context, int smallIconRes, Class<?> activityClass)
	{
		return new NotificationHelper(context, smallIconRes, activityClass);
	}

	/**
	 * The quiet notification for Service.startForeground(getId(), getNotification()).
	 */
	public Builder buildForeground()
	{
		return new Builder(FOREGROUND_ID, builder(FOREGROUND_CHANNEL, NotificationManager.IMPORTANCE_LOW));
	}

	/**
	 * Title is shown as title + titleTail, text as the body, on the channel channelId.
	 */
	public Builder setContent(String channelId, String title, String titleTail, String text)
	{
		return new Builder(0, builder(channelId, NotificationManager.IMPORTANCE_DEFAULT)
				.setContentTitle(title + titleTail).setContentText(text).setAutoCancel(true));
	} //setContent()

	private Notification.Builder builder(String channelId, int importance)
	{
		CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
		context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(channelId, appName, importance));
		Intent open = new Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return new Notification.Builder(context, channelId).setSmallIcon(smallIconRes).setContentTitle(appName)
				.setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	} //builder()

	public class Builder
	{
		private final int id;
		private final Notification.Builder notification;

		Builder(int id, Notification.Builder notification)
		{
			this.id = id;
			this.notification = notification;
		}

		public int getId()
		{
			return id;
		}

		public Notification getNotification()
		{
			return notification.build();
		}

		/**
		 * Posts the notification under id; a later one with the same id replaces it.
		 */
		public void show(long id)
		{
			context.getSystemService(NotificationManager.class).notify((int) id, getNotification());
		}
	} //Builder
}
