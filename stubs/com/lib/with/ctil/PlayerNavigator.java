package com.lib.with.ctil;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;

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
		if (!(context instanceof Activity))
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
