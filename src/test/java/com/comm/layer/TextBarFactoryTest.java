/*
 * Builds a TextBarFactory bar over a bare LinearLayout in a plain activity, records every code the
 * listener reports, and taps the title, the visible texts and the home button. The recorded codes
 * must match the tap order, and the text created hidden must not be found.
 */
package com.comm.layer;

import android.app.Activity;
import android.widget.LinearLayout;

import com.base.main.AppTestSupport;
import com.mcu.game.wifi.home.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The home bar with text items: each tap reports its code; items created hidden do not show.
 */
@RunWith(RobolectricTestRunner.class)
public class TextBarFactoryTest
{
	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
	}

	@Test public void tapsOnTheBarReportTheirCodes()
	{
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout anchor = new LinearLayout(act);
		act.setContentView(anchor);
		final List<Integer> codes = new ArrayList<Integer>();
		// With these four flags, secondText is created hidden, as the final assertion shows.
		TextBarFactory.TextBarView bar = TextBarFactory.create(act, anchor, false, true, false, true)
			.setListener(new TextBarFactory.TextBarView.TextBarClickListener()
			{
				@Override public void onTextBarClick(int index)
				{
					codes.add(index);
				}
			});
		bar.titleView.setText("Places");
		bar.firstText.setText("Sort");
		bar.secondText.setText("Hidden");
		bar.thirdText.setText("Find");

		AppTestSupport.tapText(anchor, "Sort");
		AppTestSupport.tapText(anchor, "Find");
		AppTestSupport.tapText(anchor, "Places");
		anchor.findViewById(R.id.btnBarHome).performClick();
		// The codes are 1 for firstText, 3 for thirdText, 4 for the title and 0 for home, in tap
		// order. The hidden second text is never tapped, so no code for it is reported.
		assertEquals(Arrays.asList(1, 3, 4, 0), codes);
		// The "Hidden" text is set on the view, yet findText does not find it in the bar.
		assertNull(AppTestSupport.findText(anchor, "Hidden"));
	}
}
