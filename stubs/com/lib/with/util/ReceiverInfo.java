package com.lib.with.util;

import android.content.Intent;

/** Stand-in for the maker's library com.lib (not served by any registry): what a receiver got. */
public final class ReceiverInfo
{
	/** The int extra that carries the alarm's request code. */
	public static final String EXTRA_REQUEST_CODE = "requestCode";

	private ReceiverInfo() {}

	public static class Data
	{
		private final Intent intent;

		public Data(Intent intent)
		{
			this.intent = intent;
		}

		/** The request code in the intent's extras (0 when absent). */
		public int getRequestCode()
		{
			return intent.getIntExtra(EXTRA_REQUEST_CODE, 0);
		}

		public Intent getIntent()
		{
			return intent;
		}
	}
}
