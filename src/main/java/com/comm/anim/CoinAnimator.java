/*
 * Shared animator that rewrites the holder's sub text on every frame with the rounded part of the
 * amount reached at progress t. The end callback comes from AnimationHelper.ending.
 */
package com.comm.anim;

import android.content.Context;
import android.view.View;

import com.lib.with.vtil.ViewBinder;

/**
 * Counts a gold amount up in a view's sub text, as "+n".
 */
public class CoinAnimator
{
	private static final double COUNT_SECONDS = 1.0;

	private static CoinAnimator instance = null;

	private CoinAnimator() {}

	/**
	 * The context is ignored, and the first call creates the one shared instance.
	 */
	public static CoinAnimator get(Context context) {
		if (instance == null) instance = new CoinAnimator();
		return instance;
	}

	public void play(final ViewBinder.Holder holder, final int amount, AnimationHelper.Animator.AnimationEndListener listener) {
		AnimationHelper.run(holder, COUNT_SECONDS, new AnimationHelper.Frame() {
			@Override
			public void apply(View v, float t) {
				// Example: amount 250 at t = 0.5 shows "+125".
				holder.setSubText("+" + Math.round(amount * t));
			}
		}, AnimationHelper.ending(listener));
	}
}
