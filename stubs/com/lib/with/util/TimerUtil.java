package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the maker's library com.lib (not served by any registry): a counted loop of pauses on the main thread. */
public final class TimerUtil
{
	private TimerUtil() {}

	/** Every pauseSeconds reports ticks 1 to loopCount, then the end. */
	public static LoopObj startLoop(double pauseSeconds, int loopCount)
	{
		LoopObj loop = new LoopObj((long) (pauseSeconds * 1000), loopCount);
		loop.handler.postDelayed(loop, loop.pauseMs);
		return loop;
	}

	public static class LoopObj implements Runnable
	{
		public interface LoopListener
		{
			void onLoopTick(int loopTick);

			void onLoopEnd();
		}

		private final Handler handler = new Handler(Looper.getMainLooper());
		private final long pauseMs;
		private final int count;
		private int tick;
		private LoopListener listener;

		private LoopObj(long pauseMs, int count)
		{
			this.pauseMs = pauseMs;
			this.count = count;
		}

		public LoopObj setListener(LoopListener l)
		{
			listener = l;
			return this;
		}

		public void cancel()
		{
			handler.removeCallbacks(this);
		}

		@Override
		public void run()
		{
			tick++;
			if (tick < count)
			{
				handler.postDelayed(this, pauseMs);
			}
			if (listener != null)
			{
				listener.onLoopTick(tick);
				if (tick >= count)
				{
					listener.onLoopEnd();
				}
			}
		}
	}
}
