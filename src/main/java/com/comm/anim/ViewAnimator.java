/*
 * Shared animator: flash sets alpha on each frame through AnimationHelper.run, and fadeIn passes
 * on to AnimationHelper with a null context.
 */
package com.comm.anim;

import android.content.Context;
import android.view.View;

import com.lib.with.vtil.ViewBinder;

/**
 * Short notice effects on bound views. Durations are in seconds.
 */
public class ViewAnimator
{
	private static ViewAnimator instance = null;

	private ViewAnimator() {}

	public static ViewAnimator get(Context context) {
		if (instance == null) instance = new ViewAnimator();
		return instance;
	}

	/**
	 * The view dims out and comes back once.
	 */
	public void flash(ViewBinder.Holder holder, double seconds, AnimationHelper.Animator.AnimationEndListener listener) {
		AnimationHelper.run(holder, seconds, new AnimationHelper.Frame() {
			@Override
			public void apply(View v, float t) {
				// sin(πt) is 0 at both ends and 1 at t = 0.5, so alpha goes 1, 0, 1, for example
				// about 0.29 at t = 0.25.
				v.setAlpha(1f - (float) Math.sin(Math.PI * t));
			}
		}, AnimationHelper.ending(listener));
	}

	public void fadeIn(ViewBinder.Holder holder, double seconds, AnimationHelper.Animator.AnimationEndListener listener) {
		AnimationHelper.get(null).fadeIn(holder, seconds, listener);
	}
}
