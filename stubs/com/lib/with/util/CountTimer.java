package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the maker's library com.lib (not served by any registry): a countdown on the main thread. */
public final class CountTimer
{
	private CountTimer() {}

	/** Ticks every tickSeconds and finishes after totalSeconds. */
	public static Timer create(int tickSeconds, int totalSeconds)
	{
		return new Timer(tickSeconds, totalSeconds);
	}

	public static class Timer implements Runnable
	{
		public interface Listener
		{
			void onFinish();

			/** value: seconds remaining. */
			void onTick(int value);
		}

		private final Handler handler = new Handler(Looper.getMainLooper());
		private final int tick, total;
		private int elapsed;
		private Listener listener;

		private Timer(int tick, int total)
		{
			this.tick = tick;
			this.total = total;
		}

		public void start(Listener l)
		{
			listener = l;
			elapsed = 0;
			handler.removeCallbacks(this);
			handler.postDelayed(this, Math.min(tick, total) * 1000L);
		}

		/** Stops it; neither onTick nor onFinish follow. */
		public void cancel()
		{
			handler.removeCallbacks(this);
		}

		@Override
		public void run()
		{
			elapsed += tick;
			if (elapsed >= total)
			{
				listener.onFinish();
			}
			else
			{
				handler.postDelayed(this, Math.min(tick, total - elapsed) * 1000L);
				listener.onTick(total - elapsed);
			}
		}
	}
}
