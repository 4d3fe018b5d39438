/*
 * Tests the two repeating alarms of ReceiverAlarm through Robolectric's alarm shadow. One is a
 * seconds alarm whose period comes from a stored preference, and the other runs hourly. The two
 * are told apart by the request code stored as the UId extra of each pending intent. The tests
 * cover arming by MainAct, re-arming by AppMain.onCreate after one alarm is cancelled, and what
 * each tick starts. They also check that ReceiverExport is registered for the boot,
 * package-replaced and power-connected broadcasts.
 */
package com.comm.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import com.base.main.AppMain;
import com.base.main.AppTestSupport;
import com.base.main.MainAct;
import com.comm.game.PrefsManager;
import com.comm.service.AlarmService;
import com.lib.fram.receiver.AlarmScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarms behind the background Wi-Fi check: armed at start, re-armed when dead, and their
 * ticks start the check or reschedule it; the system broadcasts reach ReceiverExport.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiverAlarmTest
{
	private Application app;
	private ShadowAlarmManager alarms;

	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
		AppTestSupport.grantPermissions();
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf(app.getSystemService(AlarmManager.class));
	}

	/** The scheduled alarm whose intent carries the request code, or null. */
	private ShadowAlarmManager.ScheduledAlarm alarm(int requestCode)
	{
		for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
		{
			// The request code is read from the saved intent's UId extra. An intent without that
			// extra reads as 0.
			if (shadowOf(a.operation).getSavedIntent().getIntExtra("UId", 0) == requestCode) return a;
		}
		return null;
	}

	@Test public void mainActArmsBothAlarmsAndAppMainRearmsADeadOne()
	{
		// A stored value of 120 must show up as a 120000 ms interval, so the seconds value is
		// taken times 1000 when armed. The hourly alarm stays at 3600000 ms whatever is stored.
		PrefsManager.getStore(app).putInt(ReceiverAlarm.KEY_SEC_REPEAT, 120);
		Robolectric.buildActivity(MainAct.class).setup();
		AppTestSupport.idle();
		assertEquals(120000L, alarm(ReceiverAlarm.REQUEST_CODE_SEC).interval);
		assertEquals(3600000L, alarm(ReceiverAlarm.REQUEST_CODE_HOUR).interval);

		// Only the seconds alarm is cancelled. Running onCreate again must arm it at the stored
		// interval and must not add a second hourly alarm, hence exactly two scheduled alarms.
		AlarmScheduler.get(app, ReceiverAlarm.class, ReceiverAlarm.REQUEST_CODE_SEC).cancel();
		assertNull(alarm(ReceiverAlarm.REQUEST_CODE_SEC));
		((AppMain) app).onCreate();
		assertEquals(120000L, alarm(ReceiverAlarm.REQUEST_CODE_SEC).interval);
		assertEquals(2, alarms.getScheduledAlarms().size());
	}

	@Test public void secondsTickStartsTheCheckAndHourTickReschedules()
	{
		// Arms the alarms directly, without the activity. The service log is cleared so that only
		// what the tick starts is seen.
		ReceiverAlarm.startAlarms(app, true);
		shadowOf(app).clearStartedServices();
		alarms.fireAlarm(alarm(ReceiverAlarm.REQUEST_CODE_SEC));
		AppTestSupport.idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull("seconds tick starts the check", started);
		assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());

		// The preference changes between ticks, so the hour tick must read it again. The tick
		// re-arms the seconds alarm at 300000 ms and keeps the hourly one at 3600000 ms.
		PrefsManager.getStore(app).putInt(ReceiverAlarm.KEY_SEC_REPEAT, 300);
		alarms.fireAlarm(alarm(ReceiverAlarm.REQUEST_CODE_HOUR));
		AppTestSupport.idle();
		assertNull("an hour tick starts nothing", shadowOf(app).getNextStartedService());
		assertEquals(300000L, alarm(ReceiverAlarm.REQUEST_CODE_SEC).interval);
		assertEquals(3600000L, alarm(ReceiverAlarm.REQUEST_CODE_HOUR).interval);
	}

	@Test public void exportReceiverTakesTheSystemBroadcasts()
	{
		// Each action is first matched against this package's registered receivers. The broadcast
		// is then sent and the looper idled, so the receiver actually runs on it.
		for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED, Intent.ACTION_POWER_CONNECTED})
		{
			Intent intent = new Intent(action).setPackage(app.getPackageName());
			boolean routed = false;
			// The |= keeps routed true once any matching receiver is a ReceiverExport. Other
			// receivers may match as well.
			for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(intent)) routed |= r instanceof ReceiverExport;
			assertTrue(action, routed);
			app.sendBroadcast(intent);
			AppTestSupport.idle();
		}
	}
}
