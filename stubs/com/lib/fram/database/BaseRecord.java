package com.lib.fram.database;

import android.database.Cursor;

import java.io.Serializable;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): one table's record
 * definition (name, columns, create and index SQL) and the row it holds.
 */
public abstract class BaseRecord implements Serializable
{
	public abstract String tableName();

	public abstract String createTableSql();

	public abstract String[] columns();

	public abstract String firstIndexSql();

	public abstract String secondIndexSql();

	public abstract String thirdIndexSql();

	/**
	 * Builds a new record from the cursor's current row.
	 */
	public abstract BaseRecord fromCursor(Cursor cursor);
}
