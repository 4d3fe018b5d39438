package com.lib.google.game;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for Google Play Games sign-in and leaderboards (the maker's library com.lib, not
 * served by any registry; the Play Games service can't be had here). The player is never signed
 * in: every sign-in, sign-out, reconnect and leaderboard request reports signed out (3) through
 * onStatusChanged, and postScore returns false.
 */
public abstract class PlayGamesBase
{
	/** The one status this stand-in reports (1 = error, 2 = signed in). */
	private static final int SIGNED_OUT = 3;

	protected Context context;
	/** Saved leaderboard score per mode, indexed like getLeaderboardIds(). */
	protected long[] scores;
	private String playerName;

	public PlayGamesBase(Context context)
	{
		this.context = context;
		this.scores = new long[getLeaderboardIds().length];
	}

	/** String resource ids of the leaderboard ids, indexed by mode. */
	public abstract int[] getLeaderboardIds();

	/** 1 = error, 2 = signed in, 3 = signed out. */
	public abstract void onStatusChanged(int status);

	public void attachContext(Context context) { this.context = context; }

	public void startSignIn() { onStatusChanged(SIGNED_OUT); }

	public void startSilentSignIn() { onStatusChanged(SIGNED_OUT); }

	public void startSignOut() { onStatusChanged(SIGNED_OUT); }

	public void reconnect() { onStatusChanged(SIGNED_OUT); }

	public void showLeaderboard(int mode) { onStatusChanged(SIGNED_OUT); }

	public boolean postScore(int score, int mode) { return false; }

	public String getPlayerName() { return playerName; }

	public void setPlayerName(String playerName) { this.playerName = playerName; }

	/** No player image is kept: nothing shows one. */
	public void setPlayerImage(Uri playerImage) {}
}
