package com.lib.with.ctil;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

import com.lib.with.util.ActivityLauncher;

/** Stand-in for the maker's library com.lib (not served by any registry): looks a player up by name (web search). */
public final class PlayerNavigator
{
	private final Context context;
	private final String playerName;

	private PlayerNavigator(Context context, String playerName)
	{
		this.context = context;
		this.playerName = playerName;
	}

	public static PlayerNavigator open(Context c, String playerName)
	{
		return new PlayerNavigator(c, playerName);
	}

	public void launch()
	{
		Intent intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, playerName);
		ActivityLauncher.with(context, intent).start();
	}
}
