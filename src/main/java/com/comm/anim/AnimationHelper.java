/*
 * Runs timed view animations. Each public method picks a Frame that maps progress t, from 0 to 1,
 * onto alpha, scale, translation or background level, and hands it to run(), which drives it with
 * a ValueAnimator. End listeners of the several interface kinds become a Runnable that reports
 * index 0. The flying animations hide and reset the view when done. Offsets are counted in cells
 * the size of the view's own width or height.
 */
package com.comm.anim;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lib.with.vtil.ViewBinder;

/**
 * Timed animations of bound views over ValueAnimator, so they run whether or not the view is
 * drawn yet. Durations are in seconds; each end listener is called with 0 once its animation ends.
 */
public class AnimationHelper
{
	/**
	 * Made lazily and never replaced; the helper keeps no state, so one object serves every caller
	 * and the context is ignored.
	 */
	private static AnimationHelper instance = null;

	private AnimationHelper() {}

	/**
	 * One helper for the process; the animations need no context of their own.
	 */
	public static AnimationHelper get(Context context) {
		if (instance == null) instance = new AnimationHelper();
		return instance;
	}

	public static AnimationHelper getInstance(Context context) {
		return get(context);
	}

	public static AnimationHelper create(Context context) {
		return get(context);
	}

	public static class Animator
	{
		public interface AnimationEndListener
		{
			void onAnimationEnd(int index);
		}

		public interface OnFinish
		{
			void onFinish(int index);
		}
	}

	public static class Animation
	{
		public interface AnimationEndListener
		{
			void onEnd(int index);
		}
	}

	public static class Callbacks
	{
		/**
		 * Extends Animator.AnimationEndListener, so these listeners can be passed wherever that
		 * form is accepted.
		 */
		public interface AnimationEndListener extends Animator.AnimationEndListener {}
	}

	public static class Runner
	{
		public interface AnimationEndListener extends Animator.AnimationEndListener {}
	}

	/**
	 * One step of an animation: t runs from 0 to 1.
	 */
	interface Frame
	{
		/**
		 * Called on every animation frame. Under ValueAnimator's default interpolator, t speeds up
		 * and then slows down rather than following time linearly.
		 */
		void apply(View view, float t);
	}

	/**
	 * Runs frame over the holder's view for the given seconds, then end (may be null).
	 */
	static void run(ViewBinder.Holder holder, double seconds, final Frame frame, final Runnable end) {
		final View view = holder.getView();
		// seconds becomes milliseconds; a negative value is clamped to 0, which jumps straight to
		// the end.
		ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(0L, (long) (seconds * 1000)));
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				frame.apply(view, (Float) a.getAnimatedValue());
			}
		});
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(android.animation.Animator a) {
				// ValueAnimator also calls onAnimationEnd after a cancel, so end runs then too.
				if (end != null) end.run();
			}
		});
		anim.start();
	}

	static Runnable ending(final Animator.AnimationEndListener listener) {
		// A null listener gives a null Runnable, which run() skips.
		if (listener == null) return null;
		return new Runnable() {
			@Override
			public void run() {
				listener.onAnimationEnd(0);
			}
		};
	}

	static void setScale(View view, float scale) {
		view.setScaleX(scale);
		view.setScaleY(scale);
	}

	/**
	 * Pulse: the view grows by a third and back.
	 */
	public void animate(ViewBinder.Holder holder, double seconds, Animator.AnimationEndListener listener) {
		run(holder, seconds, new Frame() {
			@Override
			public void apply(View v, float t) {
				// At t = 0.5 the sine is 1 and the scale peaks at 1.3; at both ends it is 1.
				setScale(v, 1f + 0.3f * (float) Math.sin(Math.PI * t));
			}
		}, ending(listener));
	}

	public void animate(ViewBinder.Holder holder, double seconds, final Animation.AnimationEndListener listener) {
		// Adapts the Animation listener form to the Animator form; a null listener stays null.
		animate(holder, seconds, listener == null ? null : new Animator.AnimationEndListener() {
			@Override
			public void onAnimationEnd(int index) {
				listener.onEnd(index);
			}
		});
	}

	/**
	 * Shows the view growing from half size while it fades in.
	 */
	public void animateIn(ViewBinder.Holder holder, double seconds, Animator.AnimationEndListener listener) {
		holder.getView().setVisibility(View.VISIBLE);
		run(holder, seconds, new Frame() {
			@Override
			public void apply(View v, float t) {
				v.setAlpha(t);
				// t = 0 draws the view transparent at half size, and t = 1 draws it opaque at full
				// size.
				setScale(v, 0.5f + 0.5f * t);
			}
		}, ending(listener));
	}

	/**
	 * Shows the view growing from nothing, overshooting a little before it settles.
	 */
	public void popIn(ViewBinder.Holder holder, double seconds, Animator.AnimationEndListener listener) {
		holder.getView().setVisibility(View.VISIBLE);
		run(holder, seconds, new Frame() {
			@Override
			public void apply(View v, float t) {
				// The scale is t + 0.3 sin(pi t): 0 at t = 0, 0.8 at t = 0.5 and 1 at t = 1.
				setScale(v, t + 0.3f * (float) Math.sin(Math.PI * t));
			}
		}, ending(listener));
	}

	public void fadeIn(ViewBinder.Holder holder, double seconds, Animator.AnimationEndListener listener) {
		holder.getView().setVisibility(View.VISIBLE);
		run(holder, seconds, new Frame() {
			@Override
			public void apply(View v, float t) {
				v.setAlpha(t);
			}
		}, ending(listener));
	}

	/**
	 * Drops the view, as drawn, into its cell from target cells above.
	 */
	public void countUp(ViewBinder.Holder holder, double seconds, final int target, Animator.AnimationEndListener listener) {
		run(holder, seconds, new Frame() {
			@Override
			public void apply(View v, float t) {
				// The offset is -target x (1 - t) x height: with target 3 and a 40 px view, it
				// starts 120 px up and ends at 0.
				v.setTranslationY(-target * (1f - t) * v.getHeight());
			}
		}, ending(listener));
	}

	/**
	 * Flies the view, one cell in size, from cell (sx, sy) by (dx, dy) cells; it is hidden on
	 * arrival.
	 */
	public void moveBy(ViewBinder.Holder holder, double seconds, int sx, int dx, int sy, int dy, Animator.OnFinish listener) {
		fly(holder, seconds, sx, dx, sy, dy, false, listener);
	}

	/**
	 * Like moveBy, but speeding up and growing on the way.
	 */
	public void launch(ViewBinder.Holder holder, double seconds, int sx, int dx, int sy, int dy, Animator.OnFinish listener) {
		fly(holder, seconds, sx, dx, sy, dy, true, listener);
	}

	private void fly(ViewBinder.Holder holder, double seconds, final int sx, final int dx, final int sy, final int dy, final boolean launch, final Animator.OnFinish listener) {
		final View view = holder.getView();
		view.setVisibility(View.VISIBLE);
		run(holder, seconds, new Frame() {
			@Override
			public void apply(View v, float t) {
				// launch squares the progress, so at t = 0.5 only a quarter of the way is covered.
				float p = launch ? t * t : t;
				// With sx 1, dx 2 and a 50 px wide view, the view starts 50 px and ends 150 px
				// from its laid-out spot.
				v.setTranslationX((sx + dx * p) * v.getWidth());
				v.setTranslationY((sy + dy * p) * v.getHeight());
				// During a launch the scale grows from 0.5 to 1.5.
				if (launch) setScale(v, 0.5f + p);
			}
		}, new Runnable() {
			@Override
			public void run() {
				// Hides the view and resets translation and scale before reporting, so the same
				// view can fly again from its laid-out place.
				view.setVisibility(View.INVISIBLE);
				view.setTranslationX(0);
				view.setTranslationY(0);
				setScale(view, 1f);
				if (listener != null) listener.onFinish(0);
			}
		});
	}

	/**
	 * Nudges the view a quarter cell towards (dx, dy) cells and back.
	 */
	public void shift(ViewBinder.Holder holder, double seconds, final int dx, final int dy, Animator.AnimationEndListener listener) {
		run(holder, seconds, new Frame() {
			@Override
			public void apply(View v, float t) {
				// Peaks at a quarter cell at t = 0.5: dx 1 on a 60 px wide view moves 15 px and
				// back.
				float p = 0.25f * (float) Math.sin(Math.PI * t);
				v.setTranslationX(dx * p * v.getWidth());
				v.setTranslationY(dy * p * v.getHeight());
			}
		}, ending(listener));
	}

	/**
	 * Fills the background from progress - unit to progress (0..1) through the drawable's level.
	 */
	public void fillTo(ViewBinder.Holder holder, double seconds, double unit, final double progress, Animator.AnimationEndListener listener) {
		// Clamped at 0, so progress 0.1 with unit 0.2 starts from empty.
		final double from = Math.max(0, progress - unit);
		run(holder, seconds, new Frame() {
			@Override
			public void apply(View v, float t) {
				Drawable back = v.getBackground();
				// Drawable levels run from 0 to 10000, so unit 0.2 and progress 0.5 move the level
				// from 3000 to 5000. A view without a background is left as it is.
				if (back != null) back.setLevel((int) (10000 * (from + (progress - from) * t)));
			}
		}, ending(listener));
	}
}
