/*
 * Inserts three places, then changes their run, IN/OUT and absence columns through the DAO. It
 * checks which rows findRunning and findOutMany return, compared as names in insertion order.
 */
package com.base.data;

import com.base.cont.ContentRepository;
import com.base.main.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** WifiStore's queries as the places screen and AlarmService's background check use them. */
@RunWith(RobolectricTestRunner.class)
public class WifiStoreTest
{
	private WifiStore.WifiDao dao;

	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
		// Taken after the reset, so the DAO belongs to this test's repository.
		dao = ContentRepository.get(RuntimeEnvironment.getApplication()).getWifi();
	}

	@Test public void runningAndAbsentRows()
	{
		int home = dao.insertWifi("Home", "m1,");
		int work = dao.insertWifi("Work", "m2,");
		int gym = dao.insertWifi("Gym", "m3,");

		// findRunning: only rows with run0stop1 = 0.
		dao.updateRunStop(work, 1);
		// Work is stopped, so only Home and Gym are left, in insertion order.
		assertEquals("Home Gym", names(dao.findRunning()));

		// findOutMany: every row seen absent at least once (the check counts up to 4).
		dao.updateOutMany(home, 1);
		dao.updateOutMany(gym, 3);
		assertEquals("Home Gym", names(dao.findOutMany()));
		assertEquals(3, dao.findById(gym).getOutMany());

		// Switching IN/OUT or run/stop starts the count again.
		dao.updateInOut(home, 1);
		assertEquals("Gym", names(dao.findOutMany()));
		assertEquals(1, dao.findById(home).getIn0out1());
		dao.updateRunStop(gym, 1);
		// Stopping Gym also zeroes its count, so no row is absent any more and only Home still
		// runs.
		assertEquals("", names(dao.findOutMany()));
		assertEquals(0, dao.findById(gym).getOutMany());
		assertEquals("Home", names(dao.findRunning()));
	}

	private static String names(ArrayList<WifiStore.WifiRecord> rows)
	{
		StringBuilder out = new StringBuilder();
		// Joins names with single spaces, so an empty list gives the empty string.
		for (WifiStore.WifiRecord r : rows) out.append(out.length() > 0 ? " " : "").append(r.getName());
		return out.toString();
	}
}
