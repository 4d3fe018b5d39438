package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): counts elapsed seconds up
 * to a target on the main thread, one tick every speed seconds.
 */
public final class Ticker
{
	private Ticker() {}

	public static Task start(int target, double speed)
	{
		Task task = new Task(target, speed);
		task.restart();
		return task;
	}

	public static class Task implements Runnable
	{
		public interface Listener
		{
			/** current: elapsed seconds; percent: 100 * current / total; isFinished on the last tick. */
			void onTick(int total, double current, double percent, boolean isFinished);
		}

		private final Handler handler = new Handler(Looper.getMainLooper());
		private final int target;
		private final double speed;
		private int steps;
		private boolean running;
		private Listener listener;

		private Task(int target, double speed)
		{
			this.target = target;
			this.speed = speed;
		}

		public Task listen(Listener l)
		{
			listener = l;
			return this;
		}

		public void pause()
		{
			running = false;
			handler.removeCallbacks(this);
		}

		/** Goes on from where pause left it, unless it has finished. */
		public void resume()
		{
			if (!running && steps * speed < target)
			{
				running = true;
				handler.postDelayed(this, (long) (speed * 1000));
			}
		}

		/** Starts again from 0. */
		public void restart()
		{
			pause();
			steps = 0;
			resume();
		}

		@Override
		public void run()
		{
			steps++;
			double current = Math.min(steps * speed, target);
			boolean finished = current >= target;
			if (finished)
			{
				running = false;
			}
			else
			{
				handler.postDelayed(this, (long) (speed * 1000));
			}
			if (listener != null)
			{
				listener.onTick(target, current, 100.0 * current / target, finished);
			}
		}
	}
}
