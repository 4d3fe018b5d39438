package com.lib.base.cont;

import android.content.Context;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): the second preference
 * store base, the same file as PrefsBase under the names getInt/putInt.
 */
public class PrefStore extends PrefsBase
{
	public PrefStore(Context context)
	{
		super(context);
	}

	public int getInt(String key, int def) { return readInt(key, def); }

	public void putInt(String key, int value) { writeInt(key, value); }
}
