/*
 * Tests one pass of AlarmService over the saved Wi-Fi places. Each test stores places through the
 * WifiStore DAO and gives the Wi-Fi shadow a scan list of BSSIDs. It then starts the service once
 * and inspects Wi-Fi state, ringer mode, posted notifications and the DAO. A place's in/out value
 * 0 acts when its BSSID is seen and 1 acts after it has gone missing. A place also carries Wi-Fi
 * and sound settings and can be stopped. The service is expected to stop itself only once a scan
 * has been handled.
 */
package com.comm.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.base.cont.ContentRepository;
import com.base.data.WifiStore;
import com.base.main.AppTestSupport;
import com.mcu.game.wifi.home.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The background Wi-Fi check: each AlarmService start scans the access points and applies the
 * saved places' actions.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest
{
	/**
	 * Fixed BSSIDs for the two places. Any other address in a scan list matches no place.
	 */
	private static final String HOME = "AA:BB:CC:00:00:01", OFFICE = "AA:BB:CC:00:00:02";
	private Application app;
	private WifiStore.WifiDao places;

	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
		AppTestSupport.grantPermissions();
		app = RuntimeEnvironment.getApplication();
		places = ContentRepository.get(app).getWifi();
		// Android requires notification policy access to change the ringer mode, including to
		// silent.
		shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
	}

	/** A place as the Wi-Fi places screen saves it: name and BSSID, then its in/out, Wi-Fi and sound settings. */
	private int addPlace(String name, String bssid, int in0out1, int wifi, int sound)
	{
		// insertWifi returns the new row's id, which each update call then uses.
		int id = places.insertWifi(name, bssid);
		places.updateInOut(id, in0out1);
		places.updateWifiNot(id, wifi);
		places.updateSound(id, sound);
		return id;
	}

	private void seeAccessPoints(String... bssids)
	{
		List<ScanResult> results = new ArrayList<ScanResult>();
		// Only the BSSID varies. Name, capabilities, level -50 and frequency 2412 are the same for
		// every entry.
		for (String bssid : bssids) results.add(ShadowScanResult.newInstance("net", bssid, "", -50, 2412));
		shadowOf(app.getSystemService(WifiManager.class)).setScanResults(results);
	}

	/** Starts the service as the seconds alarm does, lets the scan finish, and returns the service. */
	private AlarmService runCheck()
	{
		// startCommand(0, 1) passes flags 0 and start id 1. Idling lets the scan result be handled
		// before anything is checked.
		AlarmService service = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1).get();
		AppTestSupport.idle();
		// Every start must run in the foreground with a notification, whether or not any place is
		// acted on.
		assertNotNull("foreground notification", shadowOf(service).getLastForegroundNotification());
		return service;
	}

	/** The posted notification whose title names the place, or null. */
	private Notification noticeFor(String name)
	{
		for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications())
		{
			// A place's notice is found by its title, which is the prefix followed by the place
			// name.
			if (("Wi-Fi Check - " + name).equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
		}
		return null;
	}

	@Test public void stoppedPlaceOnlyScansNothing()
	{
		int id = addPlace("Home", HOME, 0, 1, 1);
		// A run/stop value of 1 marks the place stopped. Its BSSID is seen, yet no notice is
		// posted and the service does not stop itself.
		places.updateRunStop(id, 1);
		seeAccessPoints(HOME);
		AlarmService service = runCheck();
		assertNull(noticeFor("Home"));
		assertFalse("no scan was handled", shadowOf(service).isStoppedBySelf());
	}

	@Test public void inPlaceSeenAppliesItsActions()
	{
		WifiManager wifi = app.getSystemService(WifiManager.class);
		// Wi-Fi starts off, so turning it on shows up as a change.
		wifi.setWifiEnabled(false);
		addPlace("Home", HOME, 0, 1, 1);
		// The office place has other settings (Wi-Fi 2, sound 3) and is stopped, so seeing its
		// BSSID must post nothing for it.
		int stopped = addPlace("Office", OFFICE, 0, 2, 3);
		places.updateRunStop(stopped, 1);
		// The unknown address comes first, which shows that a non-matching entry is skipped and
		// later entries are still matched.
		seeAccessPoints("11:22:33:44:55:66", HOME, OFFICE);

		AlarmService service = runCheck();
		assertTrue(wifi.isWifiEnabled());
		// Home's Wi-Fi setting 1 turns Wi-Fi on and its sound setting 1 gives vibrate. The notice
		// text joins the two with two spaces.
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, app.getSystemService(AudioManager.class).getRingerMode());
		Notification notice = noticeFor("Home");
		assertNotNull(notice);
		assertEquals("Wi-Fi ON  " + app.getString(R.string.vibrate), notice.extras.getString(Notification.EXTRA_TEXT));
		assertNull("a stopped place is never acted on", noticeFor("Office"));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test public void outPlaceAlarmsOnTheFourthAbsentScan()
	{
		// An out place (1) with Wi-Fi setting 2 and sound setting 3. When it alarms, these become
		// Wi-Fi off and silent.
		int id = addPlace("Office", OFFICE, 1, 2, 3);
		seeAccessPoints(OFFICE);
		runCheck();
		// getOutMany counts the watch. It is 1 after the place is seen and rises by one with each
		// scan that misses it.
		assertEquals("seen: the watch starts", 1, places.findById(id).getOutMany());
		assertNull(noticeFor("Office"));

		seeAccessPoints(HOME);
		// Three absent scans take the count to 2, 3 and 4 with no notice. The fourth absent scan
		// posts the notice.
		for (int absent = 1; absent <= 3; absent++)
		{
			runCheck();
			assertEquals(1 + absent, places.findById(id).getOutMany());
			assertNull(noticeFor("Office"));
		}
		AlarmService service = runCheck();
		assertNotNull("fourth absent scan alarms", noticeFor("Office"));
		assertFalse(app.getSystemService(WifiManager.class).isWifiEnabled());
		assertEquals(AudioManager.RINGER_MODE_SILENT, app.getSystemService(AudioManager.class).getRingerMode());
		// After alarming, the count returns to 0 and findOutMany no longer lists the place.
		assertEquals(0, places.findById(id).getOutMany());
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue("the watch ended", places.findOutMany().isEmpty());
	}
}
