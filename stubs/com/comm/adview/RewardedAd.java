package com.comm.adview;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app's rewarded-video ad wrapper over an ad network (the ad service can't be had
 * here): no network; the ad counts as loaded and watched to the end at once, so the reward
 * callback hears result 1 (rewarded) straight away.
 */
public class RewardedAd
{
	private RewardedAd()
	{
	}

	public static RewardedAd get(Context context)
	{
		return new RewardedAd();
	}

	/**
	 * Nothing to fetch: the ad is ready at once.
	 */
	public RewardedAd prepare()
	{
		return this;
	}

	public void show(Callbacks.Reward reward)
	{
		Log.d(AdFactory.TAG, "rewarded ad watched");
		reward.onResult(1);
	} //show()

	public static class Callbacks
	{
		public interface Reward
		{
			/** 1 = watched to the end, reward earned. */
			void onResult(int result);
		}
	}
}
