/*
 * Drives MainAct from start to finish through one scenario whose steps depend on each other: a
 * refused location permission, the first-start agreement, adding a place from faked Wi-Fi scan
 * results, cycling each control in the place's row, pausing, the check-cycle settings and
 * deleting. After most taps the test checks two things: the row as the list draws it, and the
 * DWifiEty row that stored() and query() read back from content.db. Each step relies on what the
 * step before it left behind, such as the stored agreement, the single place and its flags.
 * AppTestSupport supplies the tapping, the dialog lookup and the idling.
 */
package com.base.main;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mcu.game.wifi.home.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static com.base.main.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Wi-Fi places screen of MainAct: first start, adding places, their rows, the settings. */
@RunWith(RobolectricTestRunner.class)
public class WifiPlacesTest
{
	private final Context app = RuntimeEnvironment.getApplication();

	@Before public void setUp() throws Exception {resetSingletons();}

	@Test public void placesScreen()
	{
		// Refused permissions: toast and the screen closes.
		Activity refused = Robolectric.buildActivity(MainAct.class).setup().get();
		// Robolectric never shows the system prompt, so the test fetches the request that MainAct
		// made during setup and answers it by calling the callback directly with a denial.
		ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
		refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PERMISSION_DENIED});
		assertEquals(text(R.string.location_per), ShadowToast.getTextOfLatestToast());
		assertTrue(refused.isFinishing());

		// Granted: the agreement; its button stores the agreement, and the next start skips it.
		grantPermissions();
		Activity act = Robolectric.buildActivity(MainAct.class).setup().get();
		idle();
		tapText(dialogView(), "동의함");
		assertFalse(act.isFinishing());
		// A second start must remember the agreement, so it may show no dialog at all, or a dialog
		// without the agreement text.
		act = Robolectric.buildActivity(MainAct.class).setup().get();
		idle();
		assertTrue(shownDialog() == null || findText(dialogView(), "동의") == null);

		// "Here": empty name, then no network, then a place from two access points.
		ListView list = act.findViewById(R.id.listView);
		// The two access points are already in the scan list, so the empty name is the only reason
		// this first add can fail.
		scanResults(ap("Cafe", "aa:bb:cc:00:00:01"), ap("Cafe5G", "aa:bb:cc:00:00:02"));
		addPlace(act, "");
		assertEquals(text(R.string.enter_value), ShadowToast.getTextOfLatestToast());
		// An empty scan list makes the name valid but leaves no network to record, so nothing is
		// stored and the list stays empty.
		scanResults();
		addPlace(act, "Home");
		assertEquals(text(R.string.wifi_no), ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
		scanResults(ap("Cafe", "aa:bb:cc:00:00:01"), ap("Cafe5G", "aa:bb:cc:00:00:02"));
		addPlace(act, "Home");
		assertEquals(1, list.getAdapter().getCount());
		// A new place is stored as running (0), Wi-Fi on (1), sound (2) and IN (0), following the
		// column order in stored().
		assertEquals("Home|0|1|2|0", stored());
		// Only containment is checked, so the order and separator of the BSSIDs in macCom can
		// change without breaking this.
		String macs = query("macCom").get(0)[0];
		assertTrue(macs.contains("aa:bb:cc:00:00:01") && macs.contains("aa:bb:cc:00:00:02"));
		View row = row(list, 0);
		assertNotNull(findText(row, "Home"));
		assertEquals("ON", label(row, R.id.groPause));
		assertEquals("ON", value(row, R.id.groWifi));
		assertEquals(text(R.string.sound_sori), value(row, R.id.groSound));
		assertEquals("IN", label(row, R.id.groInOut));

		// Wi-Fi cycles --/ON/OFF, sound --/vibrate/sound/mute, IN/OUT toggles.
		for (String want : new String[] {"OFF", "--", "ON"}) assertEquals(want, value(tap(list, R.id.groWifi), R.id.groWifi));
		// A 0 in this array stands for the "--" text. Four taps starting from sound pass through
		// mute, "--" and vibrate and come back to sound, so the stored sound value stays 2.
		for (int res : new int[] {R.string.sound_mute, 0, R.string.vibrate, R.string.sound_sori})
		{
			assertEquals(res == 0 ? "--" : text(res), value(tap(list, R.id.groSound), R.id.groSound));
		}
		assertEquals("OUT", label(tap(list, R.id.groInOut), R.id.groInOut));
		// After the full Wi-Fi and sound cycles, the only stored change is in0out1, which went
		// from 0 to 1.
		assertEquals("Home|0|1|2|1", stored());

		// Stopped: the Wi-Fi/sound area hides and changes show the notice instead.
		row = tap(list, R.id.groPause);
		assertEquals("OFF", label(row, R.id.groPause));
		// The check passes whether groSub is GONE or INVISIBLE.
		assertNotEquals(View.VISIBLE, row.findViewById(R.id.groSub).getVisibility());
		for (int id : new int[] {R.id.groWifi, R.id.groSound, R.id.groInOut})
		{
			tap(list, id);
			assertNotNull(findText(dialogView(), text(R.string.change_run)));
			// Each notice is dismissed so that the next shownDialog() cannot return the previous
			// notice.
			shownDialog().dismiss();
		}
		// The taps made while stopped changed nothing; only run0stop1 became 1.
		assertEquals("Home|1|1|2|1", stored());

		// Settings: the check cycle steps 5 -> 10 -> 20 -> 5 minutes and reschedules the alarm.
		tapText(act.getWindow().getDecorView(), "Settings");
		// Each step taps the current cycle label in settings row 3 and then expects three things:
		// the new SEC_Repeat seconds, an alarm with that interval, and the next label. For
		// example, tapping the fast label stores 600, schedules a 600000 ms alarm and shows the
		// mid label.
		for (int[] step : new int[][] {{R.string.fast, 600, R.string.mid}, {R.string.mid, 1200, R.string.slow},
			{R.string.slow, 300, R.string.fast}})
		{
			tapText(row(dialogList(), 3), text(step[0]));
			// This reads the default shared-preferences file, named after the package with
			// "_preferences"; a missing key reads as 0, which matches none of the steps.
			assertEquals(step[1], app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getInt("SEC_Repeat", 0));
			assertTrue(alarmEvery(step[1]));
			assertNotNull(findText(row(dialogList(), 3), text(step[2])));
		}
		Dialog settings = shownDialog();
		tapText(settings.getWindow().getDecorView(), "Ok");
		assertFalse(settings.isShowing());

		// A new start shows the stored place; delete asks first and Yes removes it.
		act = Robolectric.buildActivity(MainAct.class).setup().get();
		idle();
		list = act.findViewById(R.id.listView);
		row = row(list, 0);
		assertEquals("OFF", label(row, R.id.groPause));
		assertEquals("OUT", label(row, R.id.groInOut));
		assertEquals("ON", label(tap(list, R.id.groPause), R.id.groPause));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.groSub).getVisibility());
		// Delete only asks for confirmation; the stored row stays unchanged until Yes is tapped.
		tapText(row(list, 0), "Delete");
		assertEquals("Home|0|1|2|1", stored());
		tapText(dialogView(), text(R.string.yes));
		// With no places left, stored() joins nothing and returns the empty string.
		assertEquals("", stored());
		assertEquals(0, list.getAdapter().getCount());
	}

	private String text(int res) {return app.getString(res);}

	private static ScanResult ap(String ssid, String bssid)
	{
		// Only SSID and BSSID are filled in; every other field of the ScanResult keeps its default
		// value.
		ScanResult r = new ScanResult();
		r.SSID = ssid;
		r.BSSID = bssid;
		return r;
	}

	private void scanResults(ScanResult... found)
	{
		// Each call replaces the shadow WifiManager's scan list. Calling it with no arguments
		// leaves an empty list.
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(found));
	}

	/** Taps "Here", types the name and confirms. */
	private void addPlace(Activity act, String name)
	{
		// The name dialog is looked up only after the tap on "Here", because the tap is what opens
		// it.
		tapText(act.getWindow().getDecorView(), "Here");
		View dialog = dialogView();
		((EditText) dialog.findViewById(R.id.edit)).setText(name);
		tapText(dialog, text(R.string.confirm));
	}

	/** Taps the part of the first row, returns the row as it is drawn afterwards. */
	private static View tap(ListView list, int id)
	{
		// Only row 0 is ever used, since the test holds one place. idle() lets the click's queued
		// work finish before the redrawn row is read again.
		row(list, 0).findViewById(id).performClick();
		idle();
		return row(list, 0);
	}

	/**
	 * label() reads the R.id.label text inside the control, while value() reads its R.id.text.
	 */
	private static String label(View row, int id) {return textOf(row.findViewById(id), R.id.label);}

	private static String value(View row, int id) {return textOf(row.findViewById(id), R.id.text);}

	/** Whether an alarm repeats every given number of seconds. */
	private boolean alarmEvery(int seconds)
	{
		// The check passes if any scheduled alarm matches, so alarms left over with other
		// intervals do not fail it. seconds * 1000L is computed in long arithmetic; for example,
		// 1200 seconds gives 1200000 ms.
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
			.anyMatch(a -> a.interval == seconds * 1000L);
	}

	/** The DWifiEty rows as name|run0stop1|wifiNot0on1off2|soundNot0vib1sound2|in0out1. */
	private String stored()
	{
		StringBuilder out = new StringBuilder();
		// Rows are appended with no separator between them, so the result is only unambiguous
		// while the table holds at most one place.
		for (String[] r : query("name, run0stop1, wifiNot0on1off2, soundNot0vib1sound2, in0out1"))
		{
			out.append(String.join("|", r));
		}
		return out.toString();
	}

	private ArrayList<String[]> query(String columns)
	{
		ArrayList<String[]> rows = new ArrayList<>();
		// Each call opens the database read-only at the app's database path, and
		// try-with-resources closes it afterwards. The column list is pasted into the SQL as
		// given, and each value is read with getString, so numbers come back as their decimal
		// text.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("content.db").getPath(), null,
			SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery("select " + columns + " from DWifiEty", null))
		{
			while (c.moveToNext())
			{
				String[] r = new String[c.getColumnCount()];
				for (int i = 0; i < r.length; i++) r[i] = c.getString(i);
				rows.add(r);
			}
		}
		return rows;
	}
}
