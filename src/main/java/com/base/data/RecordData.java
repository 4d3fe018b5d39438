/*
 * Reads and deletes the game history kept in DRecordEty of the shared helper. RecordTable creates
 * the table, lists it, looks rows up by id and deletes them; it has no insert of its own. Every
 * read goes through one private query that maps each cursor row to an immutable Record.
 */
package com.base.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Game history: table DRecordEty holds one row per played game (time, game key, rank);
 * RecordTable runs the queries and Record holds one row.
 */
public class RecordData {

    private RecordData() {
    }

    public static class RecordTable {
        private static final String TABLE = "DRecordEty";
        private final SQLiteOpenHelper dbHelper;

        public RecordTable(SQLiteOpenHelper dbHelper) {
            this.dbHelper = dbHelper;
            // IF NOT EXISTS keeps the history across constructions. timestamp and rank fall back
            // to 0 when an insert leaves them out.
            dbHelper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS [" + TABLE + "] ( [id] INTEGER PRIMARY KEY, "
                    + "[timestamp] INTEGER DEFAULT 0, [gameKey] TEXT, [rank] INTEGER DEFAULT 0)");
        }

        /**
         * Newest game first.
         */
        public ArrayList<Record> findAll() {
            // Games with equal timestamps come back in no set order; an empty table gives an empty
            // list.
            return query("select * from [" + TABLE + "] order by [timestamp] desc", new String[] {});
        }

        /**
         * Looks the game up by its record id (the history list opens the detail screen with the
         * id); null when there is no such row.
         */
        public Record findById(int id) {
            // id is the primary key, so at most one row matches. The id is bound as decimal text,
            // which SQLite converts for the integer column.
            ArrayList<Record> found = query("select * from [" + TABLE + "] where [id] = ?", new String[] {String.valueOf(id)});
            return found.isEmpty() ? null : found.get(0);
        }

        public void delete(int id) {
            // Deleting an id that has no row changes nothing.
            dbHelper.getWritableDatabase().execSQL("delete from [" + TABLE + "] where [id] = ?", new Object[] {id});
        }

        public void deleteAll() {
            // Removes every row but keeps the table.
            dbHelper.getWritableDatabase().execSQL("delete from [" + TABLE + "]");
        }

        private ArrayList<Record> query(String sql, String[] args) {
            ArrayList<Record> records = new ArrayList<Record>();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // try-with-resources closes the cursor even when getColumnIndexOrThrow throws
            // IllegalArgumentException for a missing column.
            try (Cursor cursor = db.rawQuery(sql, args)) {
                while (cursor.moveToNext()) {
                    records.add(new Record(cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")),
                            cursor.getString(cursor.getColumnIndexOrThrow("gameKey")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("rank"))));
                }
            }
            return records;
        }
    }

    public static class Record {
        private final int id;
        private final long timestamp; //게임 시각 (ms)
        private final String gameKey; //게임 키
        private final int rank; //순위

        private Record(int id, long timestamp, String gameKey, int rank) {
            this.id = id;
            this.timestamp = timestamp;
            this.gameKey = gameKey;
            this.rank = rank;
        }

        public int getId() {return id;}
        public long getTimestamp() {return timestamp;}
        public String getGameKey() {return gameKey;}
        public int getRank() {return rank;}
    }
}
