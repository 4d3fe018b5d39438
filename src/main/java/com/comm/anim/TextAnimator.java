/*
 * Shared animator that makes a view visible and sets its scale on each frame through
 * AnimationHelper.setScale, going linearly from the given scale to 1.
 */
package com.comm.anim;

import android.content.Context;
import android.view.View;

import com.lib.with.vtil.ViewBinder;

/**
 * Text pop-ups on bound views. Durations are in seconds.
 */
public class TextAnimator
{
	private static TextAnimator instance = null;

	private TextAnimator() {}

	public static TextAnimator get(Context context) {
		if (instance == null) instance = new TextAnimator();
		return instance;
	}

	public static class Runner
	{
		/**
		 * Adds nothing to the end listener, so a Runner listener can be passed straight to
		 * AnimationHelper.ending.
		 */
		public interface AnimationListener extends AnimationHelper.Animator.AnimationEndListener {}
	}

	/**
	 * Shows the view and scales it from fromScale up to full size.
	 */
	public void scaleIn(ViewBinder.Holder holder, double seconds, final double fromScale, Runner.AnimationListener listener) {
		holder.getView().setVisibility(View.VISIBLE);
		AnimationHelper.run(holder, seconds, new AnimationHelper.Frame() {
			@Override
			public void apply(View v, float t) {
				// Example: fromScale 0.5 at t = 0.5 gives 0.75. A fromScale above 1 shrinks toward
				// 1 instead.
				AnimationHelper.setScale(v, (float) (fromScale + (1 - fromScale) * t));
			}
		}, AnimationHelper.ending(listener));
	}
}
