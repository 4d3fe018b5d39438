/*
 * Stores the chosen difficulty, 0 to 4, under the "diff" key and maps a level to its display name.
 * getPrefs builds a new DifficultyPrefs per call over one lazily made outer instance, so every
 * wrapper reads and writes the same stored level.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.PrefsBase;

public class DifficultyStore
{
	public static final int DIFF_EASY = 0;
	public static final int DIFF_MEDIUM = 1;
	public static final int DIFF_HARD = 2;
	public static final int DIFF_VERY_HARD = 3;
	public static final int DIFF_EXTREME = 4;

	private static DifficultyStore instance = null;

	private DifficultyStore() {}

	private DifficultyPrefs createDifficultyPrefs(Context context) {
		return new DifficultyPrefs(context);
	}

	public static DifficultyPrefs getPrefs(Context context) {
		if (instance == null) instance = new DifficultyStore();
		return instance.createDifficultyPrefs(context);
	}

	public class DifficultyPrefs extends PrefsBase
	{
		private DifficultyPrefs(Context context) {
			super(context);
		}

		public int getDifficulty() {
			return readInt("diff", DIFF_EASY);
		}

		public String getDifficultyName(int level) {
			// Any level outside 0 to 4 matches no branch and keeps "Easy".
			String result = "Easy";
			if (level == DIFF_EASY)           result = "Easy";
			else if (level == DIFF_MEDIUM)    result = "Medium";
			else if (level == DIFF_HARD)      result = "Hard";
			else if (level == DIFF_VERY_HARD) result = "Very Hard";
			else if (level == DIFF_EXTREME)   result = "Extreme";
			return result;
		}

		public String getCurrentDifficultyName() {
			return getDifficultyName(getDifficulty());
		}

		/**
		 * Returns true without writing once the level is DIFF_EXTREME. Otherwise it stores the
		 * next level and returns false, so going from EASY to EXTREME takes four calls.
		 */
		public boolean advanceDifficulty() {
			if (getDifficulty() == DIFF_EXTREME) {
				return true; // 마지막 단계 도달
			}
			setDifficulty(getDifficulty() + 1);
			return false;
		}

		public void setDifficulty(int difficulty) {
			writeInt("diff", difficulty);
		}
	}
}
