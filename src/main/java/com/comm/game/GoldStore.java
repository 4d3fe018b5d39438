/*
 * Persists the gold balance under "gold" (500 when unset) and a separate pending amount under
 * "goldIng" (0 when unset). Helpers add to the balance, spend from it and fold the pending amount
 * into it. Each change reads the current value and writes the new total back. getPrefs returns a
 * new wrapper per call over one shared outer instance.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.PrefsBase;
import com.lib.with.util.LogUtil;
import com.lib.with.util.MathUtil;
import com.lib.with.util.NumberText;

public class GoldStore
{
	public static final int DEFAULT_GOLD = 500;
	public static final int AD_GOLD_REWARD = 3000;
	public static final int BIG_GOLD_REWARD = 10000;
	public static final int MAX_DISPLAY_GOLD = 999;

	public static final int LOW_GOLD_LIMIT = 1990;
	public static final int HIGH_GOLD_LIMIT = 2990;

	public static final int MODE_SINGLE = 1;
	public static final int MODE_DOUBLE = 2;
	public static final int MODE_TRIPLE = 3;
	public static final int PERCENT_MAX = 100;

	public static final int TIMEOUT_SECONDS = 30;

	private static GoldStore instance = null;

	private GoldStore() {}

	private GoldPrefs createGoldPrefs(Context context) {
		return new GoldPrefs(context);
	}

	public static GoldPrefs getPrefs(Context context) {
		if (instance == null) instance = new GoldStore();
		return instance.createGoldPrefs(context);
	}

	public class GoldPrefs extends PrefsBase
	{
		private GoldPrefs(Context context) {
			super(context);
		}

		private void setGold(int gold) {
			writeInt("gold", gold);
		}

		/**
		 * Adds the pending amount to the balance but leaves "goldIng" as it is; only
		 * setPendingGold changes it.
		 */
		public void collectPendingGold() {
			int totalGold = getGold() + getPendingGold();
			setGold(totalGold);
		}

		public int getGold() {
			return readInt("gold", DEFAULT_GOLD);
		}

		/**
		 * Returns the amount that was passed in, not the new balance.
		 */
		public int addGold(int amount) {
			int newGold = getGold() + amount;
			setGold(newGold);
			return amount;
		}

		public int addGoldWithRate(int baseGold, int percentage) {
			int rewardGold = computeGoldReward(baseGold, percentage);
			int newGold = getGold() + rewardGold;
			setGold(newGold);
			return rewardGold;
		}

		public int getPendingGold() {
			return readInt("goldIng", 0);
		}

		public String formatPendingGold() {
			int pendingGold = GoldStore.getPrefs(context).getPendingGold();
			return NumberText.of(pendingGold).format();
		}

		/**
		 * The reward is (int)(p / log10 p) * 2, where p is the percentOf result; p = 1000 gives
		 * 1000 / 3 = 333 after truncation, so the reward is 666. When log10 p is not positive (p
		 * at most 1, negative, or NaN), the fixed 10 is returned.
		 */
		public int computeGoldReward(int base, int percentage) {
			double percentResult = MathUtil.getInstance().percentOf(base, percentage);
			int reward = 10;
			if (Math.log10(percentResult) > 0) {
				reward = (int)(percentResult / Math.log10(percentResult)) * 2;
			}
			return reward;
		}

		public String formatGold() {
			int currentGold = GoldStore.getPrefs(context).getGold();
			return NumberText.of(currentGold).format();
		}

		public boolean canAfford(int amount) {
			return getGold() >= amount;
		}

		public void setPendingGold(int amount) {
			writeInt("goldIng", amount);
		}

		public void resetGold(int amount) {
			setGold(amount);
		}

		public void addPendingGold(int amount) {
			int newPending = getPendingGold() + amount;
			setPendingGold(newPending);
		}

		/**
		 * Spends only when the balance covers the amount; a balance of 500 covers 500 and leaves
		 * 0, while 499 returns false and writes nothing.
		 */
		public boolean spendGold(int amount) {
			if (canAfford(amount)) {
				setGold(getGold() - amount);
				return true;
			} else {
				return false;
			}
		}

		public void addAdRewardGold() {
			setGold(getGold() + AD_GOLD_REWARD);
		}

		public void addBigRewardGold() {
			setGold(getGold() + BIG_GOLD_REWARD);
		}

		public void addSmallGold() {
			setGold(getGold() + DEFAULT_GOLD);
		}

		/**
		 * Logs the reward for base 3000 at percentages 0, 10, up to 9990; nothing is stored.
		 */
		public void precomputeGoldTable() {
			for (int i = 0; i < 1000; i++) {
				int pct = 10 * i;
				int val = computeGoldReward(3000, pct);
				LogUtil.print(pct, val);
			}
		}
	}
}
