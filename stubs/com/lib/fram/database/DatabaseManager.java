package com.lib.fram.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): the database access
 * point that the DAOs and their records share.
 */
public class DatabaseManager
{
	/**
	 * Hands out the database of one SQLiteOpenHelper.
	 */
	public static class Handle
	{
		private final SQLiteOpenHelper helper;

		public Handle(SQLiteOpenHelper helper)
		{
			this.helper = helper;
		}

		public SQLiteDatabase getDatabase() { return helper.getWritableDatabase(); }
	}
}
