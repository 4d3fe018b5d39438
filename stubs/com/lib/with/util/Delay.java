package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the maker's library com.lib (not served by any registry): a one-shot delay on the main thread. */
public final class Delay
{
	private Delay() {}

	/** Negative seconds count as 0. */
	public static Timer after(double seconds)
	{
		return new Timer(Math.max(0, (long) (seconds * 1000)));
	}

	public static class Timer
	{
		public interface Callback
		{
			void onTime();
		}

		private final long delayMs;

		private Timer(long delayMs)
		{
			this.delayMs = delayMs;
		}

		/** Calls back on the main thread once the delay has passed. */
		public void start(final Callback cb)
		{
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					cb.onTime();
				}
			}, delayMs);
		}
	}
}
