/*
 * Keeps one SQLite database for the application and opens its table objects over it. get() builds
 * the repository on first use, or when a different application context asks, and the constructor
 * opens every table through reload(). The DAO stores share the helper and one DatabaseManager
 * handle, while the table classes take only the helper. Callers reach all of them through the
 * getters.
 */
package com.base.cont;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.base.data.ContentModel;
import com.base.data.FeedbackData;
import com.base.data.RecordData;
import com.base.data.TraceStore;
import com.base.data.VoteStore;
import com.base.data.WifiStore;
import com.base.data.WordData;
import com.lib.fram.database.DatabaseManager;
import com.lib.with.util.DateTime;

/**
 * Owns the app's SQLite database and hands out its tables: the Wi-Fi places, the votes, the game
 * records, the feedback, the words, the debug trace store and the catalog. One repository serves
 * the whole application.
 */
public class ContentRepository
{
	/** ## ## CONTENT REPOSITORY ## ## */

	private static final String DB_NAME = "content.db";
	private static ContentRepository instance;

	private final Context appContext;
	private final SQLiteOpenHelper dbHelper;
	private final DatabaseManager.Handle handle;
	private WifiStore.WifiDao wifi;
	private VoteStore.VoteDao votes;
	private TraceStore.TraceDao traces;
	private RecordData.RecordTable records;
	private FeedbackData.FeedbackTable feedback;
	private WordData.WordTable words;

	//==============================================================================================
	/** INIT */
	public static ContentRepository get(Context context)
	{
		// A new application (a new process, or a new test run) gets its own repository.
		if ((instance == null) || (instance.appContext != context.getApplicationContext()))
		{
			// The stored context is compared by identity, and only the application context is
			// kept, never the caller's own context.
			instance = new ContentRepository(context.getApplicationContext());
		}
		return instance;
	}

	public static ContentRepository getInstance(Context context) {return get(context);}
	public static ContentRepository with(Context context) {return get(context);}

	private ContentRepository(Context appContext)
	{
		this.appContext = appContext;
		// Version 1 with empty onCreate and onUpgrade: the schema comes from the stores and
		// tables, which set up their own tables when reload() opens them.
		dbHelper = new SQLiteOpenHelper(appContext, DB_NAME, null, 1)
		{
			@Override public void onCreate(SQLiteDatabase db) {}
			@Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
		};
		handle = new DatabaseManager.Handle(dbHelper);
		reload();
	}

	/**
	 * Opens every table (creating the missing ones).
	 */
	public void reload()
	{
		// Every call replaces all six fields with new objects, so a table fetched before reload()
		// keeps the old object. The three table classes use CREATE TABLE IF NOT EXISTS, so their
		// rows survive a reload.
		wifi = WifiStore.getDao(dbHelper, handle); wifi.ensureTable();
		votes = VoteStore.getDao(dbHelper, handle); votes.ensureTable();
		traces = TraceStore.getDao(dbHelper, handle); traces.ensureTable();
		records = new RecordData.RecordTable(dbHelper);
		feedback = new FeedbackData.FeedbackTable(dbHelper);
		words = new WordData.WordTable(dbHelper);

	} //reload()

	//==============================================================================================
	/** TABLES */
	public WifiStore.WifiDao getWifi() {return wifi;}
	/**
	 * Same object as getWifi(): both return the DAO set by the last reload().
	 */
	public WifiStore.WifiDao getWifiTable() {return wifi;}
	public VoteStore.VoteDao getVoteTable() {return votes;}
	public RecordData.RecordTable records() {return records;}
	public FeedbackData.FeedbackTable getFeedbackTable() {return feedback;}
	public WordData.WordTable getWordTable() {return words;}
	/** The catalog of the places saved now. */
	public ContentModel getCatalog() {return new ContentModel(wifi.queryAll());}
	/**
	 * A new wrapper on each call over the one trace DAO; it keeps no state of its own.
	 */
	public TestStore getTestStore() {return new TestStore(traces);}

	/**
	 * Debug test store over the trace table.
	 */
	public static class TestStore
	{
		private final TraceStore.TraceDao traces;

		private TestStore(TraceStore.TraceDao traces) {this.traces = traces;}

		/** Records one trace row stamped with the current time. */
		public boolean insertTestData() {return traces.insertWithRegTime(DateTime.now().format());}

	} //TestStore

} //ContentRepository
