/*
 * Reveals text on a TextView one character at a time using a Handler, then reports through
 * TypingListener. start resets the view and schedules typeRunnable. Each run shows one more
 * character and reposts itself after charDelayMs. Once the whole text is shown, it either reports
 * completion or starts a TimerUtil loop that reports ticks and then completion. stop cancels both
 * the pending step and the loop.
 */
package com.solvetro.alpha;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lib.with.util.TimerUtil;

public class TextTyping extends TextView {
	private TypingListener callback;
	private long charDelayMs = 44;
	/**
	 * Created with the no-argument constructor, so the steps run on the looper of the thread that
	 * builds the view.
	 */
	private Handler handler = new Handler();
	private double pauseSeconds;
	private int loopCount;
	private TimerUtil.LoopObj loopTask;
	private int charIndex;
	private CharSequence text;
	private Runnable typeRunnable = new Runnable() {
		@Override
		public void run() {
			// charIndex reaches length + 1 only on the run after the last character was shown: for
			// "ab" the runs show "", "a" and "ab", and the fourth run lands here.
			if (TextTyping.this.charIndex >= TextTyping.this.text.length() + 1) {
				// With loopCount 0, no loop timer starts and typing reports completion at once.
				if (TextTyping.this.loopCount == 0) {
					TextTyping.this.notifyCallback(0, true);
					if (TextTyping.this.loopTask != null) {
						TextTyping.this.loopTask.cancel();
						return;
					}
					return;
				}
				TextTyping.this.loopTask = TimerUtil.startLoop(TextTyping.this.pauseSeconds, TextTyping.this.loopCount)
						.setListener(new TimerUtil.LoopObj.LoopListener() {
							@Override
							public void onLoopTick(int loopTick) {
								// Each tick reports loopCount minus the timer's tick value with
								// complete false; onLoopEnd then reports 0 and true.
								TextTyping.this.notifyCallback(TextTyping.this.loopCount - loopTick, false);
							}

							@Override
							public void onLoopEnd() {
								TextTyping.this.notifyCallback(0, true);
							}
						});
				return;
			}
			CharSequence displayText = TextTyping.this.text.subSequence(0, TextTyping.this.charIndex++);
			TextTyping.this.setText(displayText);
			if (TextTyping.this.charIndex <= TextTyping.this.text.length() + 1) {
				TextTyping.this.handler.postDelayed(TextTyping.this.typeRunnable, TextTyping.this.charDelayMs);
			}
		}
	};

	public TextTyping(Context context) {
		super(context);
	}

	public TextTyping(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface TypingListener {
		void onTyped(int loopCount, boolean isComplete);
	}

	public void notifyCallback(int loop, boolean complete) {
		if (this.callback != null) {
			this.callback.onTyped(loop, complete);
		}
	}

	public void stop() {
		this.handler.removeCallbacks(this.typeRunnable);
		if (this.loopTask != null) {
			this.loopTask.cancel();
		}
	}

	public void start(double delay, CharSequence text, int loopCount, double pauseSeconds, TypingListener callback) {
		this.callback = callback;
		this.pauseSeconds = pauseSeconds;
		this.loopCount = loopCount;
		this.text = text;
		if (this.text == null) {
			return;
		}
		// Any earlier loop timer and pending step are cleared, so a restart never runs two
		// sequences at once.
		if (this.loopTask != null) {
			this.loopTask.cancel();
		}
		this.charIndex = 0;
		setText("");
		this.handler.removeCallbacks(this.typeRunnable);
		// The first step waits the character delay plus delay seconds; with startOnce and 44 ms
		// that is 44 + 500 = 544 ms.
		this.handler.postDelayed(this.typeRunnable, this.charDelayMs + ((int) (1000.0d * delay)));
	}

	public void startLoop(CharSequence text, double pauseSeconds, TypingListener callback) {
		start(0.5d, text, 1, pauseSeconds, callback);
	}

	public void startOnce(CharSequence text, TypingListener callback) {
		start(0.5d, text, 0, 0.0d, callback);
	}

	public void startWithLoops(CharSequence text, int loopCount, double pauseSeconds, TypingListener callback) {
		start(0.5d, text, loopCount, pauseSeconds, callback);
	}

	public TextTyping setCharDelay(long delayMs) {
		this.charDelayMs = delayMs;
		return this;
	}
}
