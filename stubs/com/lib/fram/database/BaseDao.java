package com.lib.fram.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): base of a table's DAO.
 * The constructor makes the DAO's working record through createRecord().
 */
public abstract class BaseDao
{
	protected DatabaseManager.Handle handle;
	private final BaseRecord definition;

	protected BaseDao(SQLiteOpenHelper helper, DatabaseManager.Handle handle)
	{
		this.handle = handle;
		this.definition = createRecord();
	}

	public abstract BaseRecord createRecord();

	/**
	 * Creates the table and its three indexes when the table is missing. False when SQLite
	 * refuses the SQL.
	 */
	public boolean checkTable()
	{
		SQLiteDatabase db = handle.getDatabase();
		try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] {definition.tableName()}))
		{
			if (cursor.moveToFirst()) return true;
		}
		try
		{
			db.execSQL(definition.createTableSql());
			db.execSQL(definition.firstIndexSql());
			db.execSQL(definition.secondIndexSql());
			db.execSQL(definition.thirdIndexSql());
			return true;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	} //checkTable()
}
