/*
 * Each createProfile call makes a new UserProfile, and the constructor ensures a user id is
 * stored. When none is, it builds one from a compact time text followed by an IdGenerator string
 * made with 2 and a NeuralManager seed. Name, rank and trophy are stored fields, and name reads
 * are cut to MAX_NAME_LENGTH characters.
 */
package com.comm.game;

import android.content.Context;

import com.comm.neural.NeuralManager;
import com.lib.base.cont.PrefsBase;
import com.lib.with.ctil.IdGenerator;
import com.lib.with.util.DateTime;
import com.lib.with.util.LevelInfo;
import com.lib.with.util.TextUtil;

import java.util.ArrayList;

public class UserProfileFactory
{
	public static final int MAX_NAME_LENGTH = 10;

	private UserProfileFactory() {}

	public static UserProfile createProfile(Context context) { return new UserProfile(context); }

	public static class UserProfile extends PrefsBase
	{
		public interface RankCallback
		{
			public void onRankResult(int rank);
		}

		private ArrayList<String> entries = new ArrayList<>();
		private RankCallback listener = null;

		private UserProfile(Context context)
		{
			super(context);
			// Runs on every construction but writes only when no id is stored, so the first id
			// persists across later profiles.
			if (!TextUtil.isNotEmpty(getUserId())) setUserId(buildUserId());
		}

		private void initDefaults()
		{
		}

		public boolean isNameEmpty()
		{
			if (!TextUtil.isNotEmpty(getName())) return true;
			return false;
		}

		public void setName(String name)
		{
			writeString("name", name);
		}

		public void setRank(int rank)
		{
			writeInt("rank", rank);
		}

		public void setRankFromString(String value)
		{
			// Text that does not parse as an int is logged by printStackTrace and leaves the
			// stored rank unchanged.
			try
			{
				setRank(Integer.parseInt(value));
			}
			catch (Exception e) { e.printStackTrace(); }
		}

		public void setTrophy(int trophy)
		{
			writeInt("trophy", trophy);
		}

		public void setUserId(String id)
		{
			writeString("userId", id);
		}

		public String getName()
		{
			String result = readString("name", "");
			// A stored 12-character name returns its first 10; the stored value itself is not
			// changed.
			if (result.length() > MAX_NAME_LENGTH)
			{
				result = result.substring(0, MAX_NAME_LENGTH);
			}
			return result;
		}

		public int getRank()
		{
			return readInt("rank", 0);
		}

		public int getTrophy()
		{
			return readInt("trophy", 0);
		}

		public String getUserId()
		{
			return readString("userId", "");
		}

		public String buildUserId()
		{
			return DateTime.now().toCompactText() + IdGenerator.getInstance().generate(2, NeuralManager.getInstance(context).getSeed());
		}

		public int getLevel()
		{
			return LevelInfo.getInstance(context).getLevel();
		}
	}
}
