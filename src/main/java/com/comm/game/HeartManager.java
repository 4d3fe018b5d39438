/*
 * Stores the heart count under "heart", 2 when unset. refillHearts resets the count to
 * START_HEARTS and adds one heart for each of the 4-hour and 8-hour gifts that is not currently
 * available, so the result is 2, 3 or 4.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.PrefsBase;

public class HeartManager
{
	public static final int START_HEARTS = 2;

	private static HeartManager instance = null;

	private HeartManager() {}

	private HeartPrefs createHeartPrefs(Context context) {
		return new HeartPrefs(context);
	}

	public static HeartPrefs getPrefs(Context context) {
		if (instance == null) instance = new HeartManager();
		return instance.createHeartPrefs(context);
	}

	public class HeartPrefs extends PrefsBase
	{
		private HeartPrefs(Context context) {
			super(context);
		}

		public int getHearts() {
			return readInt("heart", START_HEARTS);
		}

		public boolean isGift4Claimed() {
			return !GiftStore.getPrefs(context, GiftStore.GiftType.GiftHour4).isGiftAvailable();
		}

		public boolean isGift8Claimed() {
			return !GiftStore.getPrefs(context, GiftStore.GiftType.GiftHour8).isGiftAvailable();
		}

		public void setHearts(int count) {
			writeInt("heart", count);
		}

		public HeartPrefs refillHearts() {
			// The base value is written and read back before the gift bonuses are added, then
			// written again; with both gifts locked the count is 2 + 1 + 1 = 4.
			setHearts(START_HEARTS);
			int heartCount = getHearts();
			if (isGift4Claimed()) {
				heartCount += 1;
			}
			if (isGift8Claimed()) {
				heartCount += 1;
			}
			setHearts(heartCount);
			return this;
		}
	}
}
