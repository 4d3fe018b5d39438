/*
 * Keeps per-mode progress in keys formed by prefixing the mode number, such as "2score", "2stage"
 * and "2bestScore", and the selected mode under "game", which defaults to mode 2. The current-mode
 * methods read that mode first and then use its keys, so setCurrentGame decides which mode later
 * calls touch. Raising a best score through the update methods also posts it via the Play Games
 * wrapper.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.PrefsBase;
import com.lib.with.util.NumberText;

public class StageManager
{
	public static final int SCORE_GOAL_LOW = 3000;
	public static final int SCORE_GOAL_HIGH = 5000;

	public static final int GAME_MODE_0 = 0;
	public static final int GAME_MODE_1 = 1;
	public static final int GAME_MODE_2 = 2;
	public static final int GAME_MODE_3 = 3;

	private static StageManager instance = null;

	private StageManager() {}

	private StagePrefs createStagePrefs(Context context) {
		return new StagePrefs(context);
	}

	public static StagePrefs getPrefs(Context context) {
		if (instance == null) instance = new StageManager();
		return instance.createStagePrefs(context);
	}

	public class StagePrefs extends PrefsBase
	{
		private StagePrefs(Context context) {
			super(context);
		}

		public int getCurrentScore() {
			return getScore(getCurrentGame());
		}

		public String getCurrentScoreText() {
			return NumberText.of(getCurrentScore()).format();
		}

		public int getStage(int mode) {
			// An unset stage reads as 1; unset scores and bests read as 0.
			return readInt(mode + "stage", 1);
		}

		public int getCurrentStage() {
			return getStage(getCurrentGame());
		}

		/**
		 * Fixed to mode 3. A score of 4200 over a best of 4000 stores 4200, submits it and returns
		 * true; an equal score changes nothing.
		 */
		public boolean updateBestScoreMode3() {
			boolean updated = false;
			int mode = GAME_MODE_3;
			int currentScore = getScore(mode);
			int savedBest = getBestScore(mode);
			if (currentScore > savedBest) {
				setBestScore(mode, currentScore);
				GooglePlayManager.getGame(context).trySubmitScore(mode, currentScore);
				updated = true;
			}
			return updated;
		}

		/**
		 * Same rule as updateBestScoreMode3, applied to whichever mode "game" currently holds.
		 */
		public boolean updateBestForCurrentGame() {
			boolean updated = false;
			int currentScore = getCurrentScore();
			int savedBest = getCurrentBest();
			if (currentScore > savedBest) {
				setCurrentBestScore(currentScore);
				GooglePlayManager.getGame(context).trySubmitScore(getCurrentGame(), currentScore);
				updated = true;
			}
			return updated;
		}

		/**
		 * Raises the local best without submitting; showUpdateNotice calls this with scores read
		 * from Play Games.
		 */
		public boolean updateBestIfHigher(int gameMode, int points) {
			boolean result = false;
			if (getBestScore(gameMode) < points) {
				setBestScore(gameMode, points);
				result = true;
			}
			return result;
		}

		public void setBestScore(int mode, int score) {
			writeInt(mode + "bestScore", score);
		}

		public void setCurrentBestScore(int score) {
			setBestScore(getCurrentGame(), score);
		}

		public void setCurrentGame(int gameMode) {
			writeInt("game", gameMode);
		}

		public void setScore(int mode, int points) {
			writeInt(mode + "score", points);
		}

		public void addScoreToStage(int points) {
			// Reads the score for the current mode and writes the sum back through a new wrapper,
			// which shares the same stored keys.
			int newScore = getCurrentScore() + points;
			StageManager.getPrefs(context).setCurrentScore(newScore);
		}

		public void setCurrentScore(int score) {
			setScore(getCurrentGame(), score);
		}

		public void setStage(int mode, int level) {
			writeInt(mode + "stage", level);
		}

		public int getBestScore(int mode) {
			return readInt(mode + "bestScore", 0);
		}

		public String getBestScoreText(int mode) {
			return NumberText.of(getBestScore(mode)).format();
		}

		public int getCurrentBest() {
			return getBestScore(getCurrentGame());
		}

		public String getCurrentBestText() {
			return NumberText.of(getBestScore(getCurrentGame())).format();
		}

		public int getCurrentGame() {
			return readInt("game", GAME_MODE_2);
		}

		/**
		 * The score bar runs up to the high goal.
		 */
		public int getMaxLevel() {
			return SCORE_GOAL_HIGH;
		}

		public int getScore(int mode) {
			return readInt(mode + "score", 0);
		}
	}
}
