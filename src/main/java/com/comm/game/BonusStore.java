/*
 * Keeps a stored bonus counter under the "bonus" key. It starts at MIN_BONUS, rises by one per
 * addBonus call and returns to MIN_BONUS on reset. getPrefs lazily makes one outer instance, then
 * returns a new BonusPrefs per call, and every one of them shares the stored value.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.PrefsBase;

public class BonusStore
{
	public static final int MIN_BONUS = 1;
	public static final int MAX_BONUS = 10;

	private static BonusStore instance = null;

	private BonusStore() {}

	private BonusPrefs createBonusPrefs(Context context) {
		return new BonusPrefs(context);
	}

	public static BonusPrefs getPrefs(Context context) {
		if (instance == null) instance = new BonusStore();
		return instance.createBonusPrefs(context);
	}

	public class BonusPrefs extends PrefsBase
	{
		private BonusPrefs(Context context) {
			super(context);
		}

		private void setBonus(int bonus) {
			writeInt("bonus", bonus);
		}

		public void addBonus() {
			// At MAX_BONUS nothing is written, so with a count of 9 two calls end at 10, not 11.
			if (getBonus() < MAX_BONUS) {
				setBonus(getBonus() + 1);
			}
		}

		public void resetBonus() {
			setBonus(MIN_BONUS);
		}

		public int getBonus() {
			return readInt("bonus", MIN_BONUS);
		}

		public String getBonusLabel() {
			return getBonus() + "/" + MAX_BONUS;
		}

		public boolean isBonusFull() {
			return getBonus() == MAX_BONUS;
		}
	}
}
