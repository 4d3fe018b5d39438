/*
 * Keeps trace rows in the SQLite table DTraceEty. getDao creates one shared TraceStore on first
 * use and returns a new TraceDao on each call. A DAO works through a single TraceRecord held in
 * its record field, which createRecord builds. The lookups, inserts, updates and deletes all reuse
 * that one object. TraceRecord supplies the table, column and index SQL, and pairs each column
 * with a cached field and a keyed value.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.BaseRecord;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.TableRecord;
import com.lib.with.util.DateTime;

import java.util.ArrayList;

public class TraceStore {

    private static TraceStore instance;

    private TraceStore() {
    }

    private TraceDao createDao(final SQLiteOpenHelper dbHelper, DatabaseManager.Handle info) {
        return new TraceDao(dbHelper, info);
    }

    public static TraceDao getDao(final SQLiteOpenHelper dbHelper, DatabaseManager.Handle info) {
        if (instance == null) {
            instance = new TraceStore();
        }
        return instance.createDao(dbHelper, info);
    }

    public static class TraceDao extends BaseDao {
        /**
         * This field stays null until createRecord runs, and nearly every method below
         * dereferences it.
         */
        public TraceRecord record;

        private TraceDao(SQLiteOpenHelper dbHelper, DatabaseManager.Handle info) {
            super(dbHelper, info);
        }

        @Override
        public BaseRecord createRecord() {
            record = new TraceRecord(handle);
            return record;
        }

        /**
         * The SQL goes straight to the handle's database. SQLite refuses to add a column that
         * already exists, so a second call throws from execSQL.
         */
        public void addStateColumn(Context context) {
            SQLiteDatabase db = handle.getDatabase();
            String sql = "ALTER TABLE " + record.tableName() + " ADD COLUMN state INTEGER DEFAULT 0 ";
            db.execSQL(sql);
        }

        /**
         * setId comes after startWhere, the same order that every id lookup, update and delete
         * here uses. The selectOne result is only cast, so a null comes back as null.
         */
        public TraceRecord findById(int id) {
            record.startWhere();
            record.setId(id);
            return record.toRecord(record.selectOne());
        }

        /**
         * Builds its own SQL over the whole table with no ordering, whereas findAll goes through
         * selectList.
         */
        public ArrayList<TraceRecord> selectAll() {
            return record.toRecordList(record.rawQueryList(" select * from " + record.tableName() + " "));
        }

        /**
         * The value to write is set before startWhere and the key after it, and every update
         * method in these DAOs keeps that order.
         */
        public boolean updateRegTime(int id, String regTime) {
            record.setRegTime(regTime);
            record.startWhere();
            record.setId(id);
            return record.update();
        }

        public TraceRecord insertValues(ContentValues values) {
            return record.toRecord(record.fromValues(values));
        }

        public boolean deleteById(int id) {
            record.startWhere();
            record.setId(id);
            return record.delete();
        }

        public ArrayList<TraceRecord> findAll() {
            return record.toRecordList(record.selectList());
        }

        public boolean ensureTable() {
            return checkTable();
        }

        /**
         * regTime is parsed and then re-formatted by DateTime before the insert, so the stored
         * text takes DateTime's format instead of the caller's.
         */
        public boolean insertWithRegTime(String regTime) {
            record.setRegTime(DateTime.parse(regTime).format());
            return record.insert();
        }

        /**
         * A null list gives an empty result. Otherwise each entry goes through insertValues in
         * order, so result i comes from input i.
         */
        public ArrayList<TraceRecord> insertAll(ArrayList<ContentValues> values) {
            ArrayList<TraceRecord> dataSet = new ArrayList<TraceRecord>();
            if (values == null) return dataSet;
            for (int i = 0; i < values.size(); i++) {
                dataSet.add(insertValues(values.get(i)));
            }
            return dataSet;
        }
    }

    public static class TraceRecord extends TableRecord {

        private static final long serialVersionUID = 1L;

        public TraceRecord() {
        }

        public TraceRecord(Cursor cursor) {
            super(cursor);
        }

        public TraceRecord(DatabaseManager.Handle info) {
            super(info);
        }

        public TraceRecord(boolean init) {
            super(init);
        }

        /**
         * This is a plain cast: null passes through, and any other BaseRecord subtype throws
         * ClassCastException.
         */
        public TraceRecord toRecord(BaseRecord orig) {
            return (TraceRecord) orig;
        }

        /**
         * The row is built from the cursor, and then each setX(getX()) pair reads the column and
         * writes it back. After that, both the cached field and the keyed value hold it. A column
         * left out of this list gets no such copy.
         */
        @Override
        public BaseRecord fromCursor(Cursor cursor) {
            TraceRecord row = new TraceRecord(cursor);
            row.setId(row.getId());
            row.setRegTime(row.getRegTime());

            row.setPhoneNumber(row.getPhoneNumber());
            row.setTraceName(row.getTraceName());
            row.setTraceSeq(row.getTraceSeq());
            row.setMessage(row.getMessage());
            row.setNetwork(row.getNetwork());
            row.setWifiName(row.getWifiName());
            row.setElapsedSec(row.getElapsedSec());
            row.setSize(row.getSize());

            return row;
        }

        /**
         * Elements are cast in order. A null dataSet throws NullPointerException, and an element
         * of another type throws ClassCastException.
         */
        public ArrayList<TraceRecord> toRecordList(ArrayList<BaseRecord> dataSet) {
            ArrayList<TraceRecord> records = new ArrayList<TraceRecord>();
            for (int i = 0; i < dataSet.size(); i++) records.add((TraceRecord) dataSet.get(i));
            return records;
        }

        private String phoneNumber; //전화번호
        /**
         * Each getter passes its cached field as the second argument to getString, getInt or
         * getDouble and stores the result back in that field before returning it. Each setter
         * writes both the field and the keyed value.
         */
        public String getPhoneNumber() {return this.phoneNumber = getString("phoneNumber", this.phoneNumber);};
        /**
         * Three indexes are declared: phoneNumber here, and traceName and traceSeq below.
         */
        @Override
        public String firstIndexSql() {return "CREATE INDEX ["+firstIndexName()+"] ON ["+tableName()+"] ( phoneNumber )";}
        public void setPhoneNumber(String phoneNumber) {this.phoneNumber = phoneNumber; putString("phoneNumber", phoneNumber);}

        private String traceName; //추적 이름
        public String getTraceName() {return this.traceName = getString("traceName", this.traceName);};
        @Override
        public String secondIndexSql() {return "CREATE INDEX ["+secondIndexName()+"] ON ["+tableName()+"] ( traceName )";}
        public void setTraceName(String traceName) {this.traceName = traceName; putString("traceName", traceName);}

        private int traceSeq; //추적 순번
        public int getTraceSeq() {return this.traceSeq = getInt("traceSeq", this.traceSeq);};
        @Override
        public String thirdIndexSql() {return "CREATE INDEX ["+thirdIndexName()+"] ON ["+tableName()+"] ( traceSeq )";}
        public void setTraceSeq(int traceSeq) {this.traceSeq = traceSeq; putInt("traceSeq", traceSeq);}

        private String message; //추적 메시지
        public String getMessage() {return this.message = getString("message", this.message);};
        public void setMessage(String message) {this.message = message; putString("message", message);}

        private String network; //네트워크 상태
        public String getNetwork() {return this.network = getString("network", this.network);};
        public void setNetwork(String network) {this.network = network; putString("network", network);}

        private String wifiName; //와이파이 이름
        public String getWifiName() {return this.wifiName = getString("wifiName", this.wifiName);};
        public void setWifiName(String wifiName) {this.wifiName = wifiName; putString("wifiName", wifiName);}

        private double elapsedSec; //경과 초
        public double getElapsedSec() {return this.elapsedSec = getDouble("elapsedSec", this.elapsedSec);};
        public void setElapsedSec(double elapsedSec) {this.elapsedSec = elapsedSec; putDouble("elapsedSec", elapsedSec);}

        private int size; //크기
        public int getSize() {return this.size = getInt("size", this.size);};
        public void setSize(int size) {this.size = size; putInt("size", size);}

        /**
         * The names and order match columns(); the numeric columns default to 0.
         */
        @Override
        public String createTableSql() {return "CREATE TABLE ["+tableName()+"] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, "
                + " [phoneNumber] TEXT, [traceName] TEXT, [traceSeq] INTEGER DEFAULT 0, [message] TEXT, [network] TEXT, [wifiName] TEXT, [elapsedSec] DOUBLE DEFAULT 0, [size] INTEGER DEFAULT 0)";}

        @Override
        public String tableName() {return "DTraceEty";}

        @Override
        public String[] columns() {return new String[] {"id", "regTime", "phoneNumber", "traceName",
                "traceSeq", "message", "network", "wifiName", "elapsedSec", "size"};}
    }
}
