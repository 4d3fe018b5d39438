package com.lib.base.cont;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): base of the app's
 * preference stores, over the app's one default SharedPreferences file. Every store reads and
 * writes the same file, and a write is seen by the next read at once.
 */
public class PrefsBase
{
	protected Context context;
	private final SharedPreferences prefs;

	public PrefsBase(Context context)
	{
		this.context = context;
		this.prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	public int readInt(String key, int def) { return prefs.getInt(key, def); }

	public void writeInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }

	public String readString(String key, String def) { return prefs.getString(key, def); }

	public void writeString(String key, String value) { prefs.edit().putString(key, value).apply(); }

	public boolean readBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }

	public void writeBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
}
