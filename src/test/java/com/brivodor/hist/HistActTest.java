/*
 * Seeds DRecordEty in content.db with three game records using raw SQL. It then checks HistAct's
 * order and row contents, its detail screen HistChildAct, and the single and full deletes.
 * openDetail ties the two screens together: it taps a row, takes the intent that HistAct records
 * as started, and builds HistChildAct from that intent. After each delete, the count in the
 * repository and the count in the list must both drop.
 */
package com.brivodor.hist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.base.cont.ContentRepository;
import com.base.main.AppTestSupport;
import com.mcu.game.wifi.home.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.base.main.AppTestSupport.row;
import static com.base.main.AppTestSupport.textOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The game records list, its detail screen, and the single and full deletes. */
@RunWith(RobolectricTestRunner.class)
public class HistActTest
{
	private final Context app = RuntimeEnvironment.getApplication();

	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
	}

	/** Opens the detail screen the tapped row starts and gives its player rows as "left|right". */
	private String openDetail(Activity hist, ListView list, int i)
	{
		// Robolectric records started intents instead of launching them; getNextStartedActivity
		// takes the oldest recorded one off the queue.
		list.performItemClick(row(list, i), i, i);
		Intent sent = shadowOf(hist).getNextStartedActivity();
		assertEquals(HistChildAct.class.getName(), sent.getComponent().getClassName());
		// Building the child from the captured intent hands it the extras that HistAct put into
		// that intent.
		Activity child = Robolectric.buildActivity(HistChildAct.class, sent).setup().get();
		ListView players = child.findViewById(R.id.listView);
		StringBuilder out = new StringBuilder();
		for (int p = 0; p < players.getAdapter().getCount(); p++)
		{
			View r = row(players, p);
			TextView left = r.findViewById(R.id.textListBall1), right = r.findViewById(R.id.textListBall2);
			// Each player row adds "left|right " with hidden sides left empty, and the final trim
			// drops the last space. For example, the names cho, do and eun land on the left, the
			// right and the left in turn, giving "cho| |do eun|".
			out.append(left.getVisibility() == View.VISIBLE ? left.getText() : "").append('|')
				.append(right.getVisibility() == View.VISIBLE ? right.getText() : "").append(' ');
		}
		return out.toString().trim();
	}

	@Test public void listsRecordsOpensOneAndDeletes()
	{
		// The repository is created first, so content.db and its tables exist before the raw
		// inserts run.
		ContentRepository.get(app);
		SQLiteDatabase db = app.openOrCreateDatabase("content.db", Context.MODE_PRIVATE, null);
		// Timestamps are in milliseconds. The list is ordered newest first, so row 0 is id 20
		// (3000000), row 1 is id 30 and row 2 is id 10.
		db.execSQL("insert into DRecordEty (id, timestamp, gameKey, rank) values (10, 1000000, 'kim,lee;park,choi', 1)");
		db.execSQL("insert into DRecordEty (id, timestamp, gameKey, rank) values (20, 3000000, 'an,bo', 2)");
		db.execSQL("insert into DRecordEty (id, timestamp, gameKey, rank) values (30, 2000000, 'cho,do,eun', 3)");
		db.close();

		Activity act = Robolectric.buildActivity(HistAct.class).setup().get();
		AppTestSupport.idle();
		View root = act.getWindow().getDecorView();
		ListView list = act.findViewById(R.id.listView);
		assertEquals(3, list.getAdapter().getCount());
		View newest = row(list, 0), oldest = row(list, 2);
		// The expected date is formatted with the same pattern in the default time zone, so the
		// check holds in any zone.
		assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(3000000)), textOf(newest, R.id.groDate));
		// The newest record has one turn in its gameKey and shows "Turn 1", its rank 2 and no
		// button. The oldest, with two ';'-separated turns, shows "Turn 2" and a visible button.
		assertEquals("Turn 1", textOf(newest, R.id.groCount));
		assertEquals("2", textOf(newest, R.id.text));
		assertEquals(View.INVISIBLE, newest.findViewById(R.id.button).getVisibility());
		assertEquals("Turn 2", textOf(oldest, R.id.groCount));
		assertEquals(View.VISIBLE, oldest.findViewById(R.id.button).getVisibility());

		// Row 1 is id 30, the record with three names.
		assertEquals("cho| |do eun|", openDetail(act, list, 1));

		// A long press asks, then deletes that record only; the positions then no longer match the ids.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
		AppTestSupport.idle();
		AppTestSupport.tapText(AppTestSupport.dialogView(), "Yes");
		assertEquals(2, ContentRepository.get(app).records().findAll().size());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("kim| |lee park| |choi", openDetail(act, list, 1));

		AppTestSupport.tapText(root, "모두삭제");
		Dialog d = AppTestSupport.shownDialog();
		// Clearing everything needs the confirm dialog's own button; after it, both the repository
		// and the list are empty.
		AppTestSupport.tapText(d.getWindow().getDecorView(), "예");
		assertEquals(0, ContentRepository.get(app).records().findAll().size());
		assertEquals(0, list.getAdapter().getCount());
	}
}
