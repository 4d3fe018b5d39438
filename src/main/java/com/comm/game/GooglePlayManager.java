/*
 * Wraps the Play Games base class for this app. One GooglePlayGame is kept in a static field and
 * pointed at the caller's context on every getGame call. Sign-in, sign-out, silent sign-in,
 * leaderboard display and activity-result handling first store the caller's callback.
 * onStatusChanged then forwards statuses 1 to 3 to the most recently stored callback. The player
 * name doubles as the status: error and signed-out markers are written into it and read back by
 * getSignInStatus.
 */
package com.comm.game;

import android.content.Context;
import android.content.Intent;

import com.base.cont.SessionHelper;
import com.comm.layer.ChoiceDialogFactory;
import com.lib.google.game.PlayGamesBase;
import com.lib.with.util.StringMatcher;
import com.lib.with.util.StringUtil;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ToastMaker;
import com.mcu.game.wifi.home.free.R;

public class GooglePlayManager
{
	private static GooglePlayManager instance = null;
	private static GooglePlayGame game = null;

	private GooglePlayManager() {}

	private GooglePlayGame createGame(Context context) { return new GooglePlayGame(context); }

	public static GooglePlayGame getGame(Context context)
	{
		if (instance == null) instance = new GooglePlayManager();
		if (game == null) game = instance.createGame(context);
		game.attachContext(context);
		return game;
	}

	// ──────────────────────────────────────────────
	//  Google Play Game 래퍼
	// ──────────────────────────────────────────────
	public static class GooglePlayGame extends PlayGamesBase
	{
		public interface GooglePlayCallback
		{
			public void onResult(int result);
		}

		private static final String STATUS_ERROR = "Error >";
		private static final String STATUS_SIGNED_OUT = "Google Play Game >";

		private GooglePlayCallback callback = null;

		private GooglePlayGame(Context context) { super(context); }

		public void confirmLogout(final GooglePlayCallback cb)
		{
			// Signs out only when the dialog listener reports choice 2; any other choice does
			// nothing.
			ChoiceDialogFactory.createChoiceDialog(context, true, 0).setListener(new ChoiceDialogFactory.ChoiceDialog.ChoiceListener()
			{
				@Override
				public void onResult(int which)
				{
					if (which == 2) signOut(cb);
				}
			}).setSimpleData("Logout ?", StringUtil.getString(context, R.string.logout_effect), "Yes").show();
		}

		public void showUpdateNotice()
		{
			boolean updated = false;
			// For each entry in the base class's scores, copies the Play score into the local best
			// if it is higher, then shows a single toast if any entry changed.
			for (int i = 0; i < this.scores.length; i++) {
				if (StageManager.getPrefs(context).updateBestIfHigher(i, (int)getSavedScore(i))) {
					updated = true;
				}
			}
			if (updated) {
				ToastMaker.make(context, StringUtil.getString(context, R.string.google_play_update)).show();
			}
		}

		@Override
		public int[] getLeaderboardIds()
		{
			return new int[]{
				R.string.leaderboard_best_score2,
				R.string.leaderboard_best_score3,
				R.string.leaderboard_best_score1,
				R.string.leaderboard_best_iq
			};
		}

		// 1: error, 2: signed in, 3: signed out
		public int getSignInStatus()
		{
			// The marker checks come before the non-empty check because the markers are non-empty
			// names themselves; an empty name counts as signed out.
			String status = getPlayerName();
			if (StringMatcher.of(status).contains(STATUS_ERROR)) return 1;
			if (StringMatcher.of(status).contains(STATUS_SIGNED_OUT)) return 3;
			if (TextUtil.isNotEmpty(status)) return 2;
			return 3;
		}

		public String getUserNameOr(String fallback)
		{
			if (getSignInStatus() == 2) return getPlayerName();
			return fallback;
		}

		public void retryConnect()
		{
			reconnect();
		}

		public long getSavedScore(int gameMode)
		{
			return this.scores[gameMode];
		}

		public void handleActivityResult(int requestCode, Intent data, GooglePlayCallback cb)
		{
			this.callback = cb;
			// Only request code 3 starts sign-in; any other code just replaces the stored
			// callback.
			if (requestCode == 3) {
				startSignIn();
				ToastMaker.make(context, StringUtil.getString(context, R.string.wait_sec)).show();
			}
		}

		private void notifyResult(int status)
		{
			// The marker name and cleared image are set before the callback runs, so a
			// getSignInStatus call inside the callback already sees the new state.
			if (status == 1) {
				setPlayerName(STATUS_ERROR);
				setPlayerImage(null);
			} else if (status == 3) {
				setPlayerName(STATUS_SIGNED_OUT);
				setPlayerImage(null);
			}
			if (this.callback != null) this.callback.onResult(status);
		}

		@Override
		public void onStatusChanged(int status)
		{
			// Statuses outside 1 to 3 are dropped and never reach the callback.
			if (status < 1 || status > 3) return;
			notifyResult(status);
		}

		public void showLoginToast()
		{
			ToastMaker.make(context, StringUtil.getString(context, R.string.google_play_login)).show();
		}

		public void signIn(GooglePlayCallback cb)
		{
			this.callback = cb;
			startSignIn();
		}

		public void signOut(GooglePlayCallback cb)
		{
			this.callback = cb;
			startSignOut();
		}

		public void signInSilently(GooglePlayCallback cb)
		{
			this.callback = cb;
			startSilentSignIn();
		}

		public void openLeaderboard(int gameMode, GooglePlayCallback cb)
		{
			this.callback = cb;
			showLeaderboard(gameMode);
			com.comm.fire.FireManager.getInstance(context).logLeaderboard(gameMode);
		}

		public boolean trySubmitScore(int gameMode, int score)
		{
			// Returns false without posting while the session is in debug mode.
			if (SessionHelper.debugMode) return false;
			return postScore(score, gameMode);
		}
	}
}
