package com.lib.with.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): runtime permissions over
 * Activity.checkSelfPermission / requestPermissions. The host Activity hands its
 * onRequestPermissionsResult to Request.handleResult.
 */
public final class PermissionRequester
{
	public static final int REQUEST_CODE = 7001;

	private PermissionRequester() {}

	/** The context must be the Activity that receives the answer. */
	public static Request request(Context c, String... permissions)
	{
		return new Request((Activity) c, permissions);
	}

	public static class Request
	{
		public interface Callback
		{
			/** isAllow: every permission is granted. */
			void onResult(boolean isAllow);
		}

		private final Activity activity;
		private final String[] permissions;
		private Callback callback;

		private Request(Activity activity, String[] permissions)
		{
			this.activity = activity;
			this.permissions = permissions;
		}

		/** Answers at once when all are granted already; otherwise asks the user. */
		public Request setCallback(Callback cb)
		{
			callback = cb;
			for (String p : permissions)
			{
				if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED)
				{
					activity.requestPermissions(permissions, REQUEST_CODE);
					return this;
				}
			}
			cb.onResult(true);
			return this;
		}

		/** Called from the Activity's onRequestPermissionsResult. */
		public void handleResult(int requestCode, String[] permissions, int[] grantResults)
		{
			if (requestCode != REQUEST_CODE || callback == null)
			{
				return;
			}
			boolean all = grantResults.length > 0;
			for (int g : grantResults)
			{
				all &= g == PackageManager.PERMISSION_GRANTED;
			}
			callback.onResult(all);
		}
	}
}
