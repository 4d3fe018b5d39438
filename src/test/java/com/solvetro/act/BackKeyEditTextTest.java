/*
 * Puts BackKeyEditText, focused and with the soft keyboard shown, into a plain activity and sends
 * one Back press down. The pre-IME stage must hide the keyboard without consuming the event, and
 * normal dispatch must then deliver the same event to the field's OnKeyListener.
 */
package com.solvetro.act;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.base.main.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Back in the edit field hides the soft keyboard and still goes on to the field's key listener. */
@RunWith(RobolectricTestRunner.class)
public class BackKeyEditTextTest
{
	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
	}

	@Test public void backHidesTheKeyboardAndReachesTheKeyListener()
	{
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		BackKeyEditText edit = new BackKeyEditText(act);
		act.setContentView(edit);
		edit.requestFocus();
		AppTestSupport.idle();
		// A one-element array lets the anonymous listener count Back presses. Returning false
		// leaves each event unconsumed.
		final int[] keys = {0};
		edit.setOnKeyListener(new View.OnKeyListener()
		{
			@Override public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				if (keyCode == KeyEvent.KEYCODE_BACK) keys[0]++;
				return false;
			}
		});
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit, 0);
		AppTestSupport.idle();
		assertTrue(shadowOf(imm).isSoftInputVisible());

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		View decor = act.getWindow().getDecorView();
		// The pre-IME pass hides the keyboard yet returns false. The same event then goes through
		// normal dispatch, where the listener must count exactly one Back.
		assertFalse(decor.dispatchKeyEventPreIme(back));
		AppTestSupport.idle();
		assertFalse(shadowOf(imm).isSoftInputVisible());
		decor.dispatchKeyEvent(back);
		assertEquals(1, keys[0]);
	}
}
