/*
 * Loads keyword entries from DWordEty, in id order, into fresh WordItem objects whose score starts
 * at 0.0 and lives only in memory. The table is created when WordTable is built, and this code
 * adds no rows.
 */
package com.base.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keyword entries: table DWordEty holds the text of each entry; WordTable reads them and WordItem
 * holds one entry with the score a ranking gives it while it runs (the score is not stored).
 */
public class WordData {

    private WordData() {
    }

    public static class WordTable {
        private static final String TABLE = "DWordEty";
        private final SQLiteOpenHelper dbHelper;

        public WordTable(SQLiteOpenHelper dbHelper) {
            this.dbHelper = dbHelper;
            dbHelper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS [" + TABLE + "] ( [id] INTEGER PRIMARY KEY, [text] TEXT)");
        }

        /**
         * A new list of new items, each scored 0, so callers may change them freely.
         */
        public ArrayList<WordItem> getAll() {
            ArrayList<WordItem> items = new ArrayList<WordItem>();
            // Only text is selected, so column 0 is that text. Ordering by id gives the same order
            // on every call, and try-with-resources closes the cursor.
            try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select [text] from [" + TABLE + "] order by [id]", null)) {
                while (cursor.moveToNext()) {
                    items.add(new WordItem(cursor.getString(0)));
                }
            }
            return items;
        }
    }

    public static class WordItem {
        private final String text;
        /**
         * The only mutable field, 0.0 until set; setScore changes this item alone and never the
         * stored row.
         */
        private double score;

        private WordItem(String text) {
            this.text = text;
        }

        public String getText() {return text;}
        public double getScore() {return score;}
        public void setScore(double score) {this.score = score;}
    }
}
