/*
 * Exercises CompAct: the FAQ list, the vote list and the bar. Votes are inserted straight into the
 * repository's vote table, and the tests cover an open vote counting a tap for one side, a closed
 * vote that only refuses, and the edit icon storing an opinion. start() keeps every controller it
 * builds, and tearDown takes them all down, so activities started on top of each other are closed
 * in reverse order. The tests compare the drawn rows with the stored records.
 */
package com.brivodor.comp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.cont.ContentRepository;
import com.base.data.FeedbackData;
import com.base.main.AppTestSupport;
import com.base.main.MainAct;
import com.base.data.VoteStore;
import com.mcu.game.wifi.home.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.base.main.AppTestSupport.row;
import static com.base.main.AppTestSupport.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The opinions and votes screen, started as the menu starts it (above the main screen). */
@RunWith(RobolectricTestRunner.class)
public class CompActTest
{
	private final Context app = RuntimeEnvironment.getApplication();

	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
		// Permissions are granted here because one test starts MainAct underneath CompAct.
		AppTestSupport.grantPermissions();
	}

	@After public void tearDown()
	{
		// Controllers are added at index 0, so the activity started last, CompAct above MainAct,
		// is paused, stopped and destroyed first.
		for (ActivityController<?> c : started) c.pause().stop().destroy();
	}

	private final ArrayList<ActivityController<?>> started = new ArrayList<>();

	private Activity start(Class<? extends Activity> cls)
	{
		// setup() carries the activity through create, start and resume; idle() then runs the work
		// those steps posted.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls).setup();
		started.add(0, c);
		AppTestSupport.idle();
		return c.get();
	}

	private static void tapRow(ListView list, int i)
	{
		// The position and the id are both passed as i, so the item listener receives an id equal
		// to the position, whatever the adapter would report.
		list.performItemClick(row(list, i), i, i);
		AppTestSupport.idle();
	}

	private void addVote(String no, String subject, int left, int right, int closed)
	{
		ContentValues v = new ContentValues();
		// desc is the subject plus "?", so the vote dialog can be found by that text; for example,
		// "Best pet" becomes "Best pet?".
		v.put("voteNo", no); v.put("subject", subject); v.put("desc", subject + "?");
		v.put("vote1Name", "Cats"); v.put("vote1Count", left);
		v.put("vote2Name", "Dogs"); v.put("vote2Count", right);
		v.put("open0close1", closed);
		// A null result from insertValues is treated as a failed insert.
		assertNotNull(ContentRepository.get(app).getVoteTable().insertValues(v));
	}

	@Test public void opinionsShowTheStoredFaqAndTheirAnswer()
	{
		Activity act = start(CompAct.class);
		ListView list = act.findViewById(R.id.listView);

		// This test inserts no FAQ rows, so the three rows come from data that is already present
		// when CompAct starts.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("광고가 너무 많이 나와요", textOf(row(list, 0), R.id.groTitle));
		assertEquals("조금만 기다려 주세요.", textOf(row(list, 0), R.id.groDesc));
		assertEquals("불만 제보를 해 주세요.", textOf(row(list, 2), R.id.groDesc));

		tapRow(list, 1);
		Dialog d = AppTestSupport.shownDialog();
		String body = ((TextView) d.findViewById(R.id.groBody)).getText().toString();
		// The dialog body is laid out as the question line, then its description, then a blank
		// line and the answer; only the start and the end are fixed.
		assertTrue(body, body.startsWith("Q: 광고를 제거할 수 없나요?\n광고 제거를 원하시나요?"));
		assertTrue(body, body.endsWith("\n\nA: 유료 구매를 하시면 됩니다."));
		assertNotNull(AppTestSupport.findText(d.getWindow().getDecorView(), "Answer"));
	}

	@Test public void votesShowRowsAndCountATap()
	{
		// Vote 1 is open with 4 to 7. Vote 2 is closed because open0close1 is 1.
		addVote("1", "Best pet", 4, 7, 0);
		addVote("2", "Old vote", 1, 2, 1);
		Activity act = start(CompAct.class);
		ListView list = act.findViewById(R.id.listVoteView);

		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("Best pet", textOf(first, R.id.groTitle));
		assertEquals("Cats", textOf(first, R.id.groLeftName));
		assertEquals("4", textOf(first, R.id.groLeftCount));
		assertEquals("Dogs", textOf(first, R.id.groRightName));
		assertEquals("7", textOf(first, R.id.groRightCount));

		// An open vote asks left or right; "Dogs" adds one to the right side only.
		tapRow(list, 0);
		Dialog d = AppTestSupport.shownDialog();
		assertNotNull(AppTestSupport.findText(d.getWindow().getDecorView(), "Best pet?"));
		AppTestSupport.tapText(d.getWindow().getDecorView(), "Dogs");
		// After "Dogs", the stored counts go from 4 to 7 to 4 to 8, and voteCount becomes 1: one
		// vote cast.
		VoteStore.VoteRecord stored = ContentRepository.get(app).getVoteTable().findByVoteNo("1");
		assertEquals(8, stored.getVote2Count());
		assertEquals(4, stored.getVote1Count());
		assertEquals(1, stored.getVoteCount());
		assertEquals("8", textOf(row(list, 0), R.id.groRightCount));
		assertEquals("4", textOf(row(list, 0), R.id.groLeftCount));
		// A second vote on the same item is accepted and goes to the left side: 4 becomes 5, the
		// right stays at 8, and voteCount reaches 2.
		tapRow(list, 0);
		AppTestSupport.tapText(AppTestSupport.dialogView(), "Cats");
		assertEquals("5", textOf(row(list, 0), R.id.groLeftCount));
		assertEquals("8", textOf(row(list, 0), R.id.groRightCount));
		assertEquals(2, ContentRepository.get(app).getVoteTable().findByVoteNo("1").getVoteCount());

		// A closed vote only tells so.
		tapRow(list, 1);
		assertEquals(app.getString(R.string.vote_end), ShadowToast.getTextOfLatestToast());
		assertNull(AppTestSupport.shownDialog());
	}

	@Test public void editIconSendsAnOpinionAndHomeReturnsToMain()
	{
		// MainAct is started first so that CompAct sits above it, as it does when opened from the
		// menu. Home must then finish only CompAct.
		Activity main = start(MainAct.class);
		Activity act = start(CompAct.class);

		act.findViewById(R.id.groBar1).performClick();
		AppTestSupport.idle();
		Dialog d = AppTestSupport.shownDialog();
		View root = d.getWindow().getDecorView();
		// Tapping Ok with an empty field shows no_data_input and keeps the dialog open for another
		// try.
		AppTestSupport.tapText(root, "Ok");
		assertEquals(app.getString(R.string.no_data_input), ShadowToast.getTextOfLatestToast());
		assertTrue(d.isShowing());

		((EditText) d.findViewById(R.id.edit)).setText("More levels please");
		AppTestSupport.tapText(root, "Ok");
		assertFalse(d.isShowing());
		assertEquals(app.getString(R.string.reflect), ShadowToast.getTextOfLatestToast());
		// The sent opinion is read back from the feedback table: exactly one item, with the typed
		// text as its title.
		ArrayList<FeedbackData.FeedbackItem> sent = ContentRepository.get(app).getFeedbackTable().getAll();
		assertEquals(1, sent.size());
		assertEquals("More levels please", sent.get(0).getTitle());

		act.findViewById(R.id.groBarHome).performClick();
		AppTestSupport.idle();
		assertTrue(act.isFinishing());
		assertFalse(main.isFinishing());
	}
}
