/*
 * Keeps vote rows in the SQLite table DVoteEty. getDao creates one shared VoteStore on first use
 * and hands out a new VoteDao on each call. Each DAO reads and writes through the single
 * VoteRecord that createRecord puts in its record field. Rows are addressed by id or by the text
 * column voteNo. The sorted and latest queries order on voteNo. VoteRecord declares the schema,
 * three indexes and the mapping from a cursor to typed fields.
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

public class VoteStore {

    private static VoteStore instance;

    private VoteStore() {
    }

    private VoteDao createDao(final SQLiteOpenHelper dbHelper, DatabaseManager.Handle info) {
        return new VoteDao(dbHelper, info);
    }

    public static VoteDao getDao(final SQLiteOpenHelper dbHelper, DatabaseManager.Handle info) {
        if (instance == null) {
            instance = new VoteStore();
        }
        return instance.createDao(dbHelper, info);
    }

    public static class VoteDao extends BaseDao {
        /**
         * This is null before createRecord runs, and the methods below share this one object
         * across calls.
         */
        public VoteRecord record;

        private VoteDao(SQLiteOpenHelper dbHelper, DatabaseManager.Handle info) {
            super(dbHelper, info);
        }

        @Override
        public BaseRecord createRecord() {
            record = new VoteRecord(handle);
            return record;
        }

        /**
         * A single ALTER TABLE with no error handling. If the state column already exists, SQLite
         * rejects the statement and execSQL throws.
         */
        public void addStateColumn(Context context) {
            SQLiteDatabase db = handle.getDatabase();
            String sql = "ALTER TABLE " + record.tableName() + " ADD COLUMN state INTEGER DEFAULT 0 ";
            db.execSQL(sql);
        }

        /**
         * The id is set after startWhere. The record from selectOne is cast, so a missing row
         * comes back as null.
         */
        public VoteRecord findById(int id) {
            record.startWhere();
            record.setId(id);
            return record.toRecord(record.selectOne());
        }

        public ArrayList<VoteRecord> findAllSorted() {
            // voteNo is a TEXT column, so descending order is text order: "9" sorts ahead of "10".
            return record.toRecordList(record.rawQueryList(" select * from " + record.tableName() + " order by voteNo desc"));
        }

        /**
         * regTime goes in before startWhere and the id after it, the order every update here
         * follows.
         */
        public boolean updateRegTime(int id, String regTime) {
            record.setRegTime(regTime);
            record.startWhere();
            record.setId(id);
            return record.update();
        }

        public VoteRecord insertValues(ContentValues values) {
            return record.toRecord(record.fromValues(values));
        }

        /**
         * All nine values are set first. Only voteNo is set after startWhere, so the matched rows
         * are chosen by voteNo, not by id. voteCount is not touched here.
         */
        public boolean updateVote(String voteNo, String subject, String vote1Name, int vote1Count, String vote2Name, int vote2Count, String desc, int open0close1, String regTime) {
            record.setSubject(subject);
            record.setVote1Name(vote1Name);
            record.setVote1Count(vote1Count);
            record.setVote2Name(vote2Name);
            record.setVote2Count(vote2Count);
            record.setDesc(desc);
            record.setOpen0close1(open0close1);
            record.setRegTime(regTime);
            record.startWhere();
            record.setVoteNo(voteNo);
            return record.update();
        }

        public boolean deleteById(int id) {
            record.startWhere();
            record.setId(id);
            return record.delete();
        }

        public ArrayList<VoteRecord> queryAll() {
            return record.toRecordList(record.selectList());
        }

        public boolean ensureTable() {
            return checkTable();
        }

        /**
         * Only voteCount is written, for the rows whose voteNo matches. vote1Count and vote2Count
         * stay as they are.
         */
        public boolean updateVoteCount(String voteNo, int voteCount) {
            record.setVoteCount(voteCount);
            record.startWhere();
            record.setVoteNo(voteNo);
            return record.update();
        }

        /**
         * The caller's regTime text is run through DateTime.parse and format, so what is stored is
         * DateTime's formatting of that time.
         */
        public boolean insertWithRegTime(String regTime) {
            record.setRegTime(DateTime.parse(regTime).format());
            return record.insert();
        }

        /**
         * null yields an empty list. Otherwise the entries go through insertValues one by one, and
         * output order follows input order.
         */
        public ArrayList<VoteRecord> insertAll(ArrayList<ContentValues> values) {
            ArrayList<VoteRecord> dataSet = new ArrayList<VoteRecord>();
            if (values == null) return dataSet;
            for (int i = 0; i < values.size(); i++) {
                dataSet.add(insertValues(values.get(i)));
            }
            return dataSet;
        }

        public ArrayList<VoteRecord> findAll() {
            return record.toRecordList(record.rawQueryList(" select * from " + record.tableName() + " "));
        }

        /**
         * Takes the first row of the same text ordering as findAllSorted. With voteNo values "9"
         * and "10", "9" is returned.
         */
        public VoteRecord findLatest() {
            return record.toRecord(record.rawQueryOne(" select * from " + record.tableName() + " order by voteNo desc limit 1 "));
        }

        /**
         * This follows findById, with voteNo set after startWhere in place of the id.
         */
        public VoteRecord findByVoteNo(String voteNo) {
            record.startWhere();
            record.setVoteNo(voteNo);
            return record.toRecord(record.selectOne());
        }
    }

    public static class VoteRecord extends TableRecord {

        private static final long serialVersionUID = 1L;

        public VoteRecord() {
        }

        public VoteRecord(Cursor cursor) {
            super(cursor);
        }

        public VoteRecord(DatabaseManager.Handle info) {
            super(info);
        }

        public VoteRecord(boolean init) {
            super(init);
        }

        /**
         * A bare cast: null stays null, and a record of another class throws ClassCastException.
         */
        public VoteRecord toRecord(BaseRecord orig) {
            return (VoteRecord) orig;
        }

        /**
         * After the cursor constructor runs, each setX(getX()) pair copies one column into both
         * its cached field and its keyed value. The nine pairs cover every column in columns(),
         * with id and regTime first.
         */
        @Override
        public BaseRecord fromCursor(Cursor cursor) {
            VoteRecord row = new VoteRecord(cursor);
            row.setId(row.getId());
            row.setRegTime(row.getRegTime());

            row.setVoteNo(row.getVoteNo());
            row.setSubject(row.getSubject());
            row.setVote1Name(row.getVote1Name());
            row.setVote1Count(row.getVote1Count());
            row.setVote2Name(row.getVote2Name());
            row.setVote2Count(row.getVote2Count());
            row.setDesc(row.getDesc());
            row.setOpen0close1(row.getOpen0close1());
            row.setVoteCount(row.getVoteCount());

            return row;
        }

        /**
         * A null dataSet throws NullPointerException. Each element is cast to VoteRecord in order.
         */
        public ArrayList<VoteRecord> toRecordList(ArrayList<BaseRecord> dataSet) {
            ArrayList<VoteRecord> records = new ArrayList<VoteRecord>();
            for (int i = 0; i < dataSet.size(); i++) records.add((VoteRecord) dataSet.get(i));
            return records;
        }

        private String voteNo; //투표 번호
        /**
         * Each getter hands its cached field to getString or getInt as the second argument and
         * saves the result back into the field. Each setter updates the field and the keyed value
         * together.
         */
        public String getVoteNo() {return this.voteNo = getString("voteNo", this.voteNo);};
        /**
         * The indexes cover voteNo, subject and vote1Name, the first three columns after regTime.
         */
        @Override
        public String firstIndexSql() {return "CREATE INDEX ["+firstIndexName()+"] ON ["+tableName()+"] ( voteNo )";}
        public void setVoteNo(String voteNo) {this.voteNo = voteNo; putString("voteNo", voteNo);}

        private String subject; //투표 주제
        public String getSubject() {return this.subject = getString("subject", this.subject);};
        @Override
        public String secondIndexSql() {return "CREATE INDEX ["+secondIndexName()+"] ON ["+tableName()+"] ( subject )";}
        public void setSubject(String subject) {this.subject = subject; putString("subject", subject);}

        private String vote1Name; //첫번째 이름
        public String getVote1Name() {return this.vote1Name = getString("vote1Name", this.vote1Name);};
        @Override
        public String thirdIndexSql() {return "CREATE INDEX ["+thirdIndexName()+"] ON ["+tableName()+"] ( vote1Name )";}
        public void setVote1Name(String vote1Name) {this.vote1Name = vote1Name; putString("vote1Name", vote1Name);}

        private int vote1Count; //첫번째 수
        public int getVote1Count() {return this.vote1Count = getInt("vote1Count", this.vote1Count);};
        public void setVote1Count(int vote1Count) {this.vote1Count = vote1Count; putInt("vote1Count", vote1Count);}

        private String vote2Name; //두번째 이름
        public String getVote2Name() {return this.vote2Name = getString("vote2Name", this.vote2Name);};
        public void setVote2Name(String vote2Name) {this.vote2Name = vote2Name; putString("vote2Name", vote2Name);}

        private int vote2Count; //두번째 수
        public int getVote2Count() {return this.vote2Count = getInt("vote2Count", this.vote2Count);};
        public void setVote2Count(int vote2Count) {this.vote2Count = vote2Count; putInt("vote2Count", vote2Count);}

        private String desc; //설명
        public String getDesc() {return this.desc = getString("desc", this.desc);};
        public void setDesc(String desc) {this.desc = desc; putString("desc", desc);}

        private int open0close1;
        public int getOpen0close1() {return this.open0close1 = getInt("open0close1", this.open0close1);};
        public void setOpen0close1(int open0close1) {this.open0close1 = open0close1; putInt("open0close1", open0close1);}

        private int voteCount;
        public int getVoteCount() {return this.voteCount = getInt("voteCount", this.voteCount);};
        public void setVoteCount(int voteCount) {this.voteCount = voteCount; putInt("voteCount", voteCount);}

        /**
         * Eleven columns in the same order as columns(). The integer columns default to 0, and
         * voteNo is TEXT.
         */
        @Override
        public String createTableSql() {return "CREATE TABLE ["+tableName()+"] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, "
                + " [voteNo] TEXT, [subject] TEXT, [vote1Name] TEXT, [vote1Count] INTEGER DEFAULT 0, [vote2Name] TEXT, [vote2Count] INTEGER DEFAULT 0, [desc] TEXT, [open0close1] INTEGER DEFAULT 0, [voteCount] INTEGER DEFAULT 0)";}

        @Override
        public String tableName() {return "DVoteEty";}

        @Override
        public String[] columns() {return new String[] {"id", "regTime", "voteNo", "subject", "vote1Name", "vote1Count", "vote2Name",  "vote2Count",  "desc",  "open0close1",  "voteCount"};}
    }
}
