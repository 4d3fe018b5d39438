package com.lib.fram.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a record over
 * android.database.sqlite.
 * <p>
 * A record built on a Cursor reads its columns from the cursor's current row; fromCursor() copies
 * them into the value store and the cursor is then dropped. A record built on a Handle is a DAO's
 * working record: puts are the values to write; after startWhere() they are equality terms of the
 * WHERE, after startCondition() lower bounds (column &gt;= value). Each operation clears what was
 * put and goes back to collecting values. Column names are bracketed in the SQL made here and
 * every value is bound as a parameter.
 */
public abstract class TableRecord extends BaseRecord
{
	private transient Cursor cursor;
	private transient DatabaseManager.Handle handle;
	private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();
	private final ArrayList<String> terms = new ArrayList<String>();
	private final ArrayList<Object> args = new ArrayList<Object>();
	private String operator;

	public TableRecord()
	{
	}

	public TableRecord(Cursor cursor)
	{
		this.cursor = cursor;
	}

	public TableRecord(DatabaseManager.Handle handle)
	{
		this.handle = handle;
	}

	/** The flag changes nothing here: the record starts empty either way. */
	public TableRecord(boolean init)
	{
	}

	public String firstIndexName() { return tableName() + "_idx1"; }

	public String secondIndexName() { return tableName() + "_idx2"; }

	public String thirdIndexName() { return tableName() + "_idx3"; }

	public int getId() { return getInt("id", 0); }

	public void setId(int id) { putInt("id", id); }

	public String getRegTime() { return getString("regTime", null); }

	public void setRegTime(String regTime) { putString("regTime", regTime); }

	/**
	 * The column of the attached cursor's row, else the stored value, else def.
	 */
	private Object get(String column)
	{
		if (cursor != null)
		{
			int index = cursor.getColumnIndex(column);
			if (index >= 0)
			{
				switch (cursor.getType(index))
				{
					case Cursor.FIELD_TYPE_NULL: return null;
					case Cursor.FIELD_TYPE_INTEGER: return cursor.getLong(index);
					case Cursor.FIELD_TYPE_FLOAT: return cursor.getDouble(index);
					default: return cursor.getString(index);
				}
			}
		}
		return values.get(column);
	} //get()

	public String getString(String column, String def)
	{
		Object value = get(column);
		return value != null ? value.toString() : def;
	}

	public int getInt(String column, int def)
	{
		Object value = get(column);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public double getDouble(String column, double def)
	{
		Object value = get(column);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	private void put(String column, Object value)
	{
		if (operator == null)
		{
			values.put(column, value);
			return;
		}
		terms.add("[" + column + "] " + operator + " ?");
		args.add(value);
	}

	public void putString(String column, String value) { put(column, value); }

	public void putInt(String column, int value) { put(column, value); }

	public void putDouble(String column, double value) { put(column, value); }

	public void startWhere() { operator = "="; }

	public void startCondition() { operator = ">="; }

	private void clear()
	{
		values.clear();
		terms.clear();
		args.clear();
		operator = null;
	}

	private String where()
	{
		return terms.isEmpty() ? "" : " WHERE " + String.join(" AND ", terms);
	}

	/**
	 * Runs the statement with the bound values and then the WHERE values; -1 when SQLite refuses
	 * it. The pending values are cleared in any case.
	 */
	private long execute(String sql, boolean insert)
	{
		try (SQLiteStatement statement = handle.getDatabase().compileStatement(sql))
		{
			int index = 1;
			for (Object value : values.values()) DatabaseUtils.bindObjectToProgram(statement, index++, value);
			for (Object value : args) DatabaseUtils.bindObjectToProgram(statement, index++, value);
			return insert ? statement.executeInsert() : statement.executeUpdateDelete();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return -1;
		}
		finally
		{
			clear();
		}
	} //execute()

	public int insertForId()
	{
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (String column : values.keySet())
		{
			names.append(names.length() == 0 ? "[" : ", [").append(column).append("]");
			marks.append(marks.length() == 0 ? "?" : ", ?");
		}
		return (int) execute("INSERT INTO [" + tableName() + "] (" + names + ") VALUES (" + marks + ")", true);
	} //insertForId()

	public boolean insert() { return insertForId() != -1; }

	public boolean update()
	{
		StringBuilder sets = new StringBuilder();
		for (String column : values.keySet()) sets.append(sets.length() == 0 ? "[" : ", [").append(column).append("] = ?");
		return execute("UPDATE [" + tableName() + "] SET " + sets + where(), false) > 0;
	}

	public boolean delete() { return execute("DELETE FROM [" + tableName() + "]" + where(), false) > 0; }

	/**
	 * Inserts the given values as a new row and returns the stored row; null when the insert
	 * fails.
	 */
	public BaseRecord fromValues(ContentValues contentValues)
	{
		for (Map.Entry<String, Object> entry : contentValues.valueSet()) values.put(entry.getKey(), entry.getValue());
		int id = insertForId();
		if (id == -1) return null;
		startWhere();
		setId(id);
		return selectOne();
	}

	/**
	 * Runs the query with the WHERE values and turns each row into a record through fromCursor().
	 */
	private ArrayList<BaseRecord> query(String sql, boolean bound)
	{
		String[] selection = new String[bound ? args.size() : 0];
		for (int i = 0; i < selection.length; i++) selection[i] = args.get(i) == null ? null : args.get(i).toString();
		clear();
		ArrayList<BaseRecord> records = new ArrayList<BaseRecord>();
		try (Cursor rows = handle.getDatabase().rawQuery(sql, selection))
		{
			while (rows.moveToNext())
			{
				BaseRecord record = fromCursor(rows);
				((TableRecord) record).cursor = null;
				records.add(record);
			}
		}
		return records;
	} //query()

	private String selectSql()
	{
		return "SELECT [" + String.join("], [", columns()) + "] FROM [" + tableName() + "]" + where();
	}

	public ArrayList<BaseRecord> selectList() { return query(selectSql(), true); }

	public BaseRecord selectOne()
	{
		ArrayList<BaseRecord> records = query(selectSql() + " LIMIT 1", true);
		return records.isEmpty() ? null : records.get(0);
	}

	public ArrayList<BaseRecord> rawQueryList(String sql) { return query(sql, false); }

	public BaseRecord rawQueryOne(String sql)
	{
		ArrayList<BaseRecord> records = query(sql, false);
		return records.isEmpty() ? null : records.get(0);
	}
}
