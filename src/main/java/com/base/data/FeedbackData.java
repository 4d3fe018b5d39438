/*
 * Stores user feedback in the DFeedbackEty table of the shared helper. FeedbackTable creates the
 * table when built, inserts rows stamped with the local time and no value, and later fills the
 * value by id. Rows still without a value come back from getPendingItems(). Every read maps cursor
 * rows into FeedbackItem objects through one private query; the value column is stored but not
 * read into the items.
 */
package com.base.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * User feedback: table DFeedbackEty holds one row per feedback entry (type, review key, title,
 * words, date) with the value its review item gave it; FeedbackTable runs the queries and
 * FeedbackItem holds one row.
 */
public class FeedbackData {

    private FeedbackData() {
    }

    public static class FeedbackTable {
        private static final String TABLE = "DFeedbackEty";
        private final SQLiteOpenHelper dbHelper;

        public FeedbackTable(SQLiteOpenHelper dbHelper) {
            this.dbHelper = dbHelper;
            // Runs on the writable database at construction, so building the table object opens
            // the database. IF NOT EXISTS keeps the existing rows.
            dbHelper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS [" + TABLE + "] ( [id] INTEGER PRIMARY KEY, "
                    + "[regTime] TEXT, [type] TEXT, [key] TEXT, [title] TEXT, [words] TEXT, [value] TEXT)");
        }

        public ArrayList<FeedbackItem> getAll() {
            return query("select * from [" + TABLE + "]");
        }

        /**
         * Rows whose value is still empty: no review item matched their key.
         */
        public ArrayList<FeedbackItem> getPendingItems() {
            return query("select * from [" + TABLE + "] where [value] is null or [value] = ''");
        }

        public void insert(String type, String key, String title, String words) {
            // value is left out, so a new row stays NULL and shows in getPendingItems() until
            // updateValue sets it. The four strings are bound as arguments, not spliced into the
            // SQL.
            dbHelper.getWritableDatabase().execSQL("insert into [" + TABLE + "] ([regTime], [type], [key], [title], [words]) "
                    + "values (datetime('now', 'localtime'), ?, ?, ?, ?)", new Object[] {type, key, title, words});
        }

        public void updateValue(int id, String value) {
            // An id with no row changes nothing. Setting the value to an empty string makes the
            // row pending again.
            dbHelper.getWritableDatabase().execSQL("update [" + TABLE + "] set [value] = ? where [id] = ?", new Object[] {value, id});
        }

        private ArrayList<FeedbackItem> query(String sql) {
            ArrayList<FeedbackItem> items = new ArrayList<FeedbackItem>();
            // try-with-resources closes the cursor even when getColumnIndexOrThrow throws
            // IllegalArgumentException for a missing column.
            try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, null)) {
                while (cursor.moveToNext()) {
                    items.add(new FeedbackItem(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("type")),
                            cursor.getString(cursor.getColumnIndexOrThrow("key")),
                            cursor.getString(cursor.getColumnIndexOrThrow("title")),
                            cursor.getString(cursor.getColumnIndexOrThrow("words")),
                            cursor.getString(cursor.getColumnIndexOrThrow("regTime"))));
                }
            }
            return items;
        }
    }

    public static class FeedbackItem {
        private final int id;
        private final String type, key, title, words, date;

        public FeedbackItem(int id, String type, String key, String title, String words, String date) {
            this.id = id;
            this.type = type;
            this.key = key;
            this.title = title;
            this.words = words;
            // date holds the row's regTime text as SQLite wrote it.
            this.date = date;
        }

        public int getId() {return id;}
        public String getType() {return type;}
        /** Matched against the review keys ("IN_..."). */
        public String getKey() {return key;}
        public String getTitle() {return title;}
        public String getWords() {return words;}
        public String getDate() {return date;}
    }
}
