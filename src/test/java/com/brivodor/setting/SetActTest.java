/*
 * Starts SetAct and taps its rows by their text. Rate and recommend send ACTION_VIEW intents to
 * market URIs, and recommend shows a toast instead once an installer package is recorded for the
 * app. Share wraps an ACTION_SEND in a chooser, and the talk row cycles a mode that
 * TalkSettingsHolder holds. Intents are captured by the ShadowActivity instead of being started.
 */
package com.brivodor.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.base.main.AppTestSupport;
import com.mcu.game.wifi.home.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: its bar, the store rows and the talk mode row. */
@RunWith(RobolectricTestRunner.class)
public class SetActTest
{
	private final Context app = RuntimeEnvironment.getApplication();

	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
	}

	private static String talkLabel(View root)
	{
		// Climbs the parents from the talk row's title until it reaches the groMain container,
		// then reads that row's btnRight label; the title must sit inside a groMain view.
		View v = AppTestSupport.findText(root, "캐릭터 말풍선");
		while (v.getId() != R.id.groMain) v = (View) v.getParent();
		return ((TextView) v.findViewById(R.id.btnRight)).getText().toString();
	}

	@Test public void rowsOpenTheStoreShareAndCycleTalk()
	{
		Activity act = Robolectric.buildActivity(SetAct.class).setup().get();
		AppTestSupport.idle();
		View root = act.getWindow().getDecorView();
		ShadowActivity shadow = shadowOf(act);
		assertNotNull(AppTestSupport.findText(root, "설정"));

		AppTestSupport.tapText(root, "앱 평가");
		// Each getNextStartedActivity call removes one intent from the queue, so the later checks
		// see only the intents that follow.
		Intent rate = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());

		AppTestSupport.tapText(root, "앱 추천");
		Intent more = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=com.mcu", more.getDataString());
		// Once an installer package is recorded for the app, the recommend row starts nothing and
		// shows its toast instead.
		app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
		AppTestSupport.tapText(root, "앱 추천");
		assertNull(shadow.getNextStartedActivity());
		assertEquals("추천 앱을 준비중입니다. 감사합니다.", ShadowToast.getTextOfLatestToast());

		AppTestSupport.tapText(root, "공유하기");
		Intent share = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// This form of getParcelableExtra, which takes a class argument, is the typed variant of
		// the platform API.
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
			send.getStringExtra(Intent.EXTRA_TEXT));

		// Mode 1 ("many") when nothing is stored, then 2, 0 and 1 again.
		assertEquals("많음", talkLabel(root));
		String[] labels = {"적음", "없음", "많음"};
		int[] modes = {2, 0, 1};
		for (int i = 0; i < labels.length; i++)
		{
			AppTestSupport.tapText(root, "캐릭터 말풍선");
			assertEquals(labels[i], talkLabel(root));
			assertEquals(modes[i], TalkSettingsHolder.getInstance(app).getMode());
		}
		// A fourth tap moves to mode 2, and a new SetAct shows its label, so the mode outlives the
		// activity that set it.
		AppTestSupport.tapText(root, "캐릭터 말풍선");
		Activity again = Robolectric.buildActivity(SetAct.class).setup().get();
		assertEquals("적음", talkLabel(again.getWindow().getDecorView()));
	}
}
