/*
 * Keeps Wi-Fi entries in the SQLite table DWifiEty. getDao creates one shared WifiStore on first
 * use and returns a new WifiDao each call. Every DAO method works through the one WifiRecord that
 * createRecord stores in record. Most updates match a row by id. updateInOut and updateRunStop
 * also reset outMany to 0. Two filtered lists select by run0stop1 and outMany. WifiRecord supplies
 * the schema, three indexes and the mapping from cursor to fields.
 */
package com.base.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.BaseRecord;
import com.lib.fram.database.DatabaseManager;
import com.lib.fram.database.TableRecord;
import com.lib.with.util.DateTime;

import java.util.ArrayList;

public class WifiStore {

    private static WifiStore instance;

    private WifiStore() {
    }

    private WifiDao createDao(final SQLiteOpenHelper dbHelper, DatabaseManager.Handle info) {
        return new WifiDao(dbHelper, info);
    }

    public static WifiDao getDao(final SQLiteOpenHelper dbHelper, DatabaseManager.Handle info) {
        if (instance == null) {
            instance = new WifiStore();
        }
        return instance.createDao(dbHelper, info);
    }

    public static class WifiDao extends BaseDao {
        /**
         * Stays null until createRecord assigns it. Every method below except ensureTable reads
         * it, and insertAll with a null list returns before doing so.
         */
        public WifiRecord record;

        private WifiDao(SQLiteOpenHelper dbHelper, DatabaseManager.Handle info) {
            super(dbHelper, info);
        }

        @Override
        public BaseRecord createRecord() {
            record = new WifiRecord(handle);
            return record;
        }

        /**
         * Each ALTER has its own try block, so the second still runs if the first fails. On a
         * table made by createTableSql both columns already exist, so both statements fail, and
         * their exceptions are only printed.
         */
        public void addColumns() {
            SQLiteDatabase db = handle.getDatabase();
            try {
                String sql = "ALTER TABLE " + record.tableName() + " ADD COLUMN in0out1 INTEGER DEFAULT 0 ";
                db.execSQL(sql);
            }catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String sql = "ALTER TABLE " + record.tableName() + " ADD COLUMN outMany INTEGER DEFAULT 0 ";
                db.execSQL(sql);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * setId follows startWhere. The selectOne result is cast, and a null result stays null.
         */
        public WifiRecord findById(int id) {
            record.startWhere();
            record.setId(id);
            return record.toRecord(record.selectOne());
        }

        public WifiRecord insertValues(ContentValues values) {
            return record.toRecord(record.fromValues(values));
        }

        /**
         * Before insertForId runs, the new entry gets wifiNot0on1off2 = 1, soundNot0vib1sound2 = 2
         * and the current time as regTime. Its return value is passed back unchanged.
         */
        public int insertWifi(String name, String macCom) {
            record.setName(name);
            record.setMacCom(macCom);
            record.setWifiNot0on1off2(1);
            record.setSoundNot0vib1sound2(2);
            record.setRegTime(DateTime.now().format());
            return record.insertForId();
        }

        /**
         * The new value is set before startWhere and the id after it, the order every update below
         * repeats.
         */
        public boolean updateRegTime(int id, String regTime) {
            record.setRegTime(regTime);
            record.startWhere();
            record.setId(id);
            return record.update();
        }
        /**
         * Writes only outMany for the given id. The two methods that follow reset it to 0 instead.
         */
        public boolean updateOutMany(int id, int outMany) {
            record.setOutMany(outMany);
            record.startWhere();
            record.setId(id);
            return record.update();
        }
        /**
         * Besides in0out1, outMany is set to 0 for the same row in the same update.
         */
        public boolean updateInOut(int id, int in0out1) {
            record.setIn0out1(in0out1);
            record.setOutMany(0);
            record.startWhere();
            record.setId(id);
            return record.update();
        }
        /**
         * run0stop1 changes, and outMany goes back to 0 with it, matching updateInOut.
         */
        public boolean updateRunStop(int id, int run0stop1) {
            record.setRun0stop1(run0stop1);
            record.setOutMany(0);
            record.startWhere();
            record.setId(id);
            return record.update();
        }
        public boolean updateSound(int id, int soundNot0vib1sound2) {
            record.setSoundNot0vib1sound2(soundNot0vib1sound2);
            record.startWhere();
            record.setId(id);
            return record.update();
        }
        public boolean updateWifiNot(int id, int wifiNot0on1off2) {
            record.setWifiNot0on1off2(wifiNot0on1off2);
            record.startWhere();
            record.setId(id);
            return record.update();
        }
        public boolean deleteById(int id) {
            record.startWhere();
            record.setId(id);
            return record.delete();
        }

        /**
         * Uses selectList on the shared record. findAll below issues its own raw select over the
         * whole table instead.
         */
        public ArrayList<WifiRecord> queryAll() {
            return record.toRecordList(record.selectList());
        }

        public boolean ensureTable() {
            return checkTable();
        }

        /**
         * Only name and regTime are set here. The new row therefore gets nothing for macCom, and
         * the other integer columns rely on the defaults in createTableSql.
         */
        public boolean insertByName(String name) {
            record.setName(name);
            record.setRegTime(DateTime.now().format());
            return record.insert();
        }

        /**
         * A null list yields an empty list. Otherwise each entry is passed through insertValues,
         * and results keep input order.
         */
        public ArrayList<WifiRecord> insertAll(ArrayList<ContentValues> values) {
            ArrayList<WifiRecord> dataSet = new ArrayList<WifiRecord>();
            if (values == null) return dataSet;
            for (int i = 0; i < values.size(); i++) {
                dataSet.add(insertValues(values.get(i)));
            }
            return dataSet;
        }

        public ArrayList<WifiRecord> findAll() {
            return record.toRecordList(record.rawQueryList(" select * from " + record.tableName() + " "));
        }

        /**
         * run0stop1 is set to 0 after startWhere before selectList runs, the same order as the id
         * lookups.
         */
        public ArrayList<WifiRecord> findRunning() {
            record.startWhere();
            record.setRun0stop1(0);
            return record.toRecordList(record.selectList());
        }

        /**
         * Unlike findRunning, this calls startCondition rather than startWhere before setting
         * outMany to 1.
         */
        public ArrayList<WifiRecord> findOutMany() {
            record.startCondition();
            record.setOutMany(1);
            return record.toRecordList(record.selectList());
        }

    }

    public static class WifiRecord extends TableRecord {

        private static final long serialVersionUID = 1L;

        public WifiRecord() {
        }

        public WifiRecord(Cursor cursor) {
            super(cursor);
        }

        public WifiRecord(DatabaseManager.Handle info) {
            super(info);
        }

        public WifiRecord(boolean init) {
            super(init);
        }

        /**
         * An unchecked cast: null is returned as null, and another record type throws
         * ClassCastException.
         */
        public WifiRecord toRecord(BaseRecord orig) {
            return (WifiRecord) orig;
        }

        /**
         * The row is built from the cursor, then each setX(getX()) pair copies a column into both
         * the cached field and the keyed value. All nine columns of columns() are covered.
         */
        @Override
        public BaseRecord fromCursor(Cursor cursor) {
            WifiRecord row = new WifiRecord(cursor);
            row.setId(row.getId());
            row.setRegTime(row.getRegTime());

            row.setName(row.getName());
            row.setRun0stop1(row.getRun0stop1());
            row.setWifiNot0on1off2(row.getWifiNot0on1off2());
            row.setSoundNot0vib1sound2(row.getSoundNot0vib1sound2());
            row.setMacCom(row.getMacCom());
            row.setIn0out1(row.getIn0out1());
            row.setOutMany(row.getOutMany());

            return row;
        }

        /**
         * Casts each element to WifiRecord in list order. A null dataSet throws
         * NullPointerException.
         */
        public ArrayList<WifiRecord> toRecordList(ArrayList<BaseRecord> dataSet) {
            ArrayList<WifiRecord> records = new ArrayList<WifiRecord>();
            for (int i = 0; i < dataSet.size(); i++) records.add((WifiRecord) dataSet.get(i));
            return records;
        }

        private String name; //와이파이 이름
        /**
         * Each getter passes its cached field as the second argument to getString or getInt and
         * writes the result back before returning it. Each setter writes the field and the keyed
         * value together.
         */
        public String getName() {return this.name = getString("name", this.name);};
        /**
         * The indexes are on name, run0stop1 and wifiNot0on1off2.
         */
        @Override
        public String firstIndexSql() {return "CREATE INDEX ["+firstIndexName()+"] ON ["+tableName()+"] ( name )";}
        public void setName(String name) {this.name = name; putString("name", name);}

        private int run0stop1; //동작
        public int getRun0stop1() {return this.run0stop1 = getInt("run0stop1", this.run0stop1);};
        @Override
        public String secondIndexSql() {return "CREATE INDEX ["+secondIndexName()+"] ON ["+tableName()+"] ( run0stop1 )";}
        public void setRun0stop1(int run0stop1) {this.run0stop1 = run0stop1; putInt("run0stop1", run0stop1);}

        private int wifiNot0on1off2; //사용
        public int getWifiNot0on1off2() {return this.wifiNot0on1off2 = getInt("wifiNot0on1off2", this.wifiNot0on1off2);};
        @Override
        public String thirdIndexSql() {return "CREATE INDEX ["+thirdIndexName()+"] ON ["+tableName()+"] ( wifiNot0on1off2 )";}
        public void setWifiNot0on1off2(int wifiNot0on1off2) {this.wifiNot0on1off2 = wifiNot0on1off2; putInt("wifiNot0on1off2", wifiNot0on1off2);}

        private int soundNot0vib1sound2; //소리
        public int getSoundNot0vib1sound2() {return this.soundNot0vib1sound2 = getInt("soundNot0vib1sound2", this.soundNot0vib1sound2);};
        public void setSoundNot0vib1sound2(int soundNot0vib1sound2) {this.soundNot0vib1sound2 = soundNot0vib1sound2; putInt("soundNot0vib1sound2", soundNot0vib1sound2);}

        private String macCom;
        public String getMacCom() {return this.macCom = getString("macCom", this.macCom);};
        public void setMacCom(String macCom) {this.macCom = macCom; putString("macCom", macCom);}

        private int in0out1; //안에/밖
        public int getIn0out1() {return this.in0out1 = getInt("in0out1", this.in0out1);};
        public void setIn0out1(int in0out1) {this.in0out1 = in0out1; putInt("in0out1", in0out1);}

        private int outMany;
        public int getOutMany() {return this.outMany = getInt("outMany", this.outMany);};
        public void setOutMany(int outMany) {this.outMany = outMany; putInt("outMany", outMany);}

        /**
         * Every integer column defaults to 0. This includes in0out1 and outMany, which addColumns
         * also tries to add.
         */
        @Override
        public String createTableSql() {return "CREATE TABLE ["+tableName()+"] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, "
                + " [name] TEXT, [run0stop1] INTEGER DEFAULT 0, [wifiNot0on1off2] INTEGER DEFAULT 0, [soundNot0vib1sound2] INTEGER DEFAULT 0, [macCom] TEXT, [in0out1] INTEGER DEFAULT 0, [outMany] INTEGER DEFAULT 0)";}

        @Override
        public String tableName() {return "DWifiEty";}

        @Override
        public String[] columns() {return new String[] {"id", "regTime", "name", "run0stop1", "wifiNot0on1off2", "soundNot0vib1sound2", "macCom", "in0out1", "outMany"};}
    }
}
