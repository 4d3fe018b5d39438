/*
 * Starts HelpAct alone and checks the "Help" bar text and the seven entries in its list, compared
 * row by row with each row's textTitle. Adding, removing, rewording or reordering an entry fails
 * the test.
 */
package com.brivodor.help;

import android.app.Activity;
import android.widget.ListView;

import com.base.main.AppTestSupport;
import com.mcu.game.wifi.home.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The help screen: its bar and one entry per job of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpActTest
{
	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
	}

	@Test public void showsTheHelpBarAndItsEntries()
	{
		Activity act = Robolectric.buildActivity(HelpAct.class).setup().get();
		AppTestSupport.idle();
		assertNotNull(AppTestSupport.findText(act.getWindow().getDecorView(), "Help"));

		ListView list = act.findViewById(R.id.listView);
		String[] jobs = {"Here: save the place you are at, by its Wi-Fi networks", "ON/OFF: run or stop a place",
			"Wi-Fi: turn Wi-Fi on or off at a place", "Sound: vibrate, sound or mute at a place",
			"IN/OUT: act on arriving, or alarm on leaving", "Delete: remove a place",
			"Settings: no ads, review, share and check cycle"};
		// The count is checked first, so an extra or missing entry fails before the row-by-row
		// texts are compared.
		assertEquals(jobs.length, list.getAdapter().getCount());
		for (int i = 0; i < jobs.length; i++)
			assertEquals(jobs[i], AppTestSupport.textOf(AppTestSupport.row(list, i), R.id.textTitle));
	}
}
