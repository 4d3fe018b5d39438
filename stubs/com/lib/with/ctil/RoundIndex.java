package com.lib.with.ctil;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): reads a game key. The key
 * lists the rounds separated by ";", each round its player names separated by ",", e.g.
 * "kim,lee;park,choi" is two rounds of two players.
 */
public final class RoundIndex
{
	private final ArrayList<String> rounds = new ArrayList<>();
	private final ArrayList<Entry> players = new ArrayList<>();

	private RoundIndex(String gameKey)
	{
		if (gameKey != null)
		{
			for (String round : gameKey.split(";"))
			{
				if (round.trim().length() > 0)
				{
					rounds.add(round.trim());
					for (String name : StringSplitter.of(round).toList())
					{
						players.add(new Entry(name));
					}
				}
			}
		}
	}

	public static RoundIndex forGame(String gameKey)
	{
		return new RoundIndex(gameKey);
	}

	/** Each round's text. */
	public List<String> getRounds()
	{
		return rounds;
	}

	/** Every player of every round, in order. */
	public ArrayList<Entry> getPlayers()
	{
		return players;
	}

	public static class Entry
	{
		private final String name;

		private Entry(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}
	}
}
