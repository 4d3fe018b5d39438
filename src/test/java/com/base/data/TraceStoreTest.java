/*
 * Robolectric test that seeds the database through ContentRepository's test store, then drives
 * TraceStore's DAO over a helper opened on the same file. It checks the row count after each step:
 * 1 after the seed, 3 after two inserts and 2 after one delete.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.base.cont.ContentRepository;
import com.base.main.AppTestSupport;
import com.lib.fram.database.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The trace table of the app's database: the debug test row, then insert, find, update and delete. */
@RunWith(RobolectricTestRunner.class)
public class TraceStoreTest
{
	@Before public void setUp() throws Exception
	{
		// Singletons are cleared first so ContentRepository is created afresh with this test's
		// application.
		AppTestSupport.resetSingletons();
	}

	@Test public void traceRowsAreInsertedFoundUpdatedAndDeleted()
	{
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(ContentRepository.get(app).getTestStore().insertTestData());

		// Opens "content.db" at version 1 with no-op callbacks. Finding the seeded row next shows
		// it is the file ContentRepository wrote.
		SQLiteOpenHelper helper = new SQLiteOpenHelper(app, "content.db", null, 1)
		{
			@Override public void onCreate(SQLiteDatabase db) {}
			@Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
		};
		TraceStore.TraceDao dao = TraceStore.getDao(helper, new DatabaseManager.Handle(helper));
		assertTrue(dao.ensureTable());
		assertEquals(1, dao.findAll().size());

		// The regTime text is stored in DateTime's own spelling.
		assertTrue(dao.insertWithRegTime("2024-01-02"));
		// Index 1 is the row just inserted, after the seeded row at index 0. A date alone gains a
		// midnight time.
		assertEquals("2024-01-02 00:00:00", dao.selectAll().get(1).getRegTime());

		ContentValues values = new ContentValues();
		values.put("traceName", "scan");
		values.put("traceSeq", 7);
		values.put("elapsedSec", 1.5);
		values.put("wifiName", "Home");
		// Columns not put, such as size, read back as 0.
		TraceStore.TraceRecord row = dao.insertValues(values);
		int id = row.getId();
		TraceStore.TraceRecord found = dao.findById(id);
		assertEquals("scan", found.getTraceName());
		assertEquals(7, found.getTraceSeq());
		assertEquals(1.5, found.getElapsedSec(), 0);
		assertEquals("Home", found.getWifiName());
		assertEquals(0, found.getSize());
		assertEquals(3, dao.findAll().size());

		assertTrue(dao.updateRegTime(id, "2024-05-06 07:08:09"));
		assertEquals("2024-05-06 07:08:09", dao.findById(id).getRegTime());
		assertEquals("scan", dao.findById(id).getTraceName());

		assertTrue(dao.deleteById(id));
		assertNull(dao.findById(id));
		// A second delete of the same id finds no row and returns false.
		assertFalse(dao.deleteById(id));
		assertEquals(2, dao.findAll().size());
	}
}
