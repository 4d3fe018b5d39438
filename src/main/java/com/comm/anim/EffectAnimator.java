/*
 * Shared animator whose effects hand AnimationHelper.run a per-frame callback that gets the view
 * and a progress value t. floatUp and flicker compute offset and alpha from t. pop, fadeIn and
 * blink pass straight on to AnimationHelper or ViewAnimator with a null context.
 */
package com.comm.anim;

import android.content.Context;
import android.view.View;

import com.lib.with.vtil.ViewBinder;

/**
 * Board cell effects on bound views. Durations are in seconds.
 */
public class EffectAnimator
{
	private static final double POP_SECONDS = 0.2;

	private static EffectAnimator instance = null;

	private EffectAnimator() {}

	public static EffectAnimator get(Context context) {
		if (instance == null) instance = new EffectAnimator();
		return instance;
	}

	/**
	 * Shows the view rising by its height while it fades out, then hides it in place again.
	 */
	public void floatUp(ViewBinder.Holder holder, double seconds, final AnimationHelper.Animator.AnimationEndListener listener) {
		// Kept in a final local so the end runnable can restore this same view.
		final View view = holder.getView();
		view.setVisibility(View.VISIBLE);
		AnimationHelper.run(holder, seconds, new AnimationHelper.Frame() {
			@Override
			public void apply(View v, float t) {
				// Example: t = 0.5 on an 80 px high view lifts it 40 px at alpha 0.5.
				v.setTranslationY(-t * v.getHeight());
				v.setAlpha(1f - t);
			}
		}, new Runnable() {
			@Override
			public void run() {
				view.setVisibility(View.INVISIBLE);
				// Offset and alpha are put back so a later call starts from the normal pose. The
				// listener may be null and otherwise gets 0.
				view.setTranslationY(0);
				view.setAlpha(1f);
				if (listener != null) listener.onAnimationEnd(0);
			}
		});
	}

	/**
	 * Three quick dims, ending fully shown.
	 */
	public void flicker(ViewBinder.Holder holder, double seconds, AnimationHelper.Animator.AnimationEndListener listener) {
		AnimationHelper.run(holder, seconds, new AnimationHelper.Frame() {
			@Override
			public void apply(View v, float t) {
				// |cos(3πt)| falls to 0 at t = 1/6, 1/2 and 5/6, giving alpha 0.3 there, and is 1
				// at t = 0, 1/3, 2/3 and 1.
				v.setAlpha(0.3f + 0.7f * Math.abs((float) Math.cos(3 * Math.PI * t)));
			}
		}, AnimationHelper.ending(listener));
	}

	/**
	 * Grows by a third and back.
	 */
	public void pop(ViewBinder.Holder holder, AnimationHelper.Animator.AnimationEndListener listener) {
		AnimationHelper.get(null).animate(holder, POP_SECONDS, listener);
	}

	public void fadeIn(ViewBinder.Holder holder, double seconds, AnimationHelper.Animator.AnimationEndListener listener) {
		AnimationHelper.get(null).fadeIn(holder, seconds, listener);
	}

	/**
	 * Dims out and back once.
	 */
	public void blink(ViewBinder.Holder holder, double seconds, AnimationHelper.Animator.AnimationEndListener listener) {
		ViewAnimator.get(null).flash(holder, seconds, listener);
	}
}
