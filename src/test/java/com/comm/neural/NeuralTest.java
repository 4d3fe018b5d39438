/*
 * Checks two parts of the review-keyword code against the app's content database. WordRanker
 * scores the stored words against an input sentence. ReviewItemFactory.refresh writes values into
 * the feedback rows. setUp resets the singletons and opens ContentRepository before the tests read
 * and write content.db directly through raw SQLite handles opened by name.
 */
package com.comm.neural;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.base.cont.ContentRepository;
import com.base.data.FeedbackData;
import com.base.main.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The review keywords: ranking the word table against an input, and writing each stored
 * feedback row's value from its review item.
 */
@RunWith(RobolectricTestRunner.class)
public class NeuralTest
{
	private Context ctx;

	@Before public void setUp() throws Exception
	{
		// Singletons are cleared so that the repository and factories are built again over this
		// test's application rather than kept from an earlier test.
		AppTestSupport.resetSingletons();
		ctx = RuntimeEnvironment.getApplication();
		// Called only for its effect, before any raw access to content.db, so the database the
		// tests open by name is the one the repository uses.
		ContentRepository.get(ctx);
	}

	@Test public void wordsAreRankedAgainstTheInputHighestFirst()
	{
		try (SQLiteDatabase db = ctx.openOrCreateDatabase("content.db", Context.MODE_PRIVATE, null))
		{
			// Four word entries, one of them two words joined by a comma. Against the first input
			// that entry must score 2.0 and come out on top.
			for (String text : new String[] {"친구", "광고", "사전,단어", "광고판"})
			{
				ContentValues row = new ContentValues();
				row.put("text", text);
				db.insert("DWordEty", null, row);
			}
		}
		// The session keeps the input as given, and its top item is the review item chosen for the
		// winning word.
		WordRanker.RankSession clear = WordRanker.obtainSession(ctx, "친구와 사전 단어 게임");
		assertEquals("사전,단어", clear.topWord().getText());
		assertEquals(2.0, clear.topWord().getScore(), 0.001);
		assertEquals("사전에 없는 단어", clear.topItem().getValue());
		assertEquals("친구와 사전 단어 게임", clear.getInput());

		// "광고" and "광고판" tie on one point each; the exact part of the input breaks the tie.
		WordRanker.RankSession tie = WordRanker.obtainSession(ctx, "광고판이 너무 커요");
		assertEquals("광고판", tie.topWord().getText());
		assertEquals("광고 많이 발생", tie.topItem().getValue());
	}

	@Test public void refreshWritesEachFeedbackRowsValueByKey()
	{
		FeedbackData.FeedbackTable feedback = ContentRepository.get(ctx).getFeedbackTable();
		// Three rows in the same group. Two use keys that ReviewItemFactory defines, and one uses
		// a key it has no item for.
		feedback.insert("Review", ReviewItemFactory.KEY_VOTE, "vote?", "투표");
		feedback.insert("Review", "IN_Nothing", "other", "x");
		feedback.insert("Review", ReviewItemFactory.KEY_ADVIEW, "ads", "광고");

		// After refresh(true), a known key holds its item's text (the vote row ends with the text
		// it was inserted with). The unknown key holds an empty string and is the only row left
		// pending.
		ReviewItemFactory.obtain(ctx).refresh(true);

		Map<String, String> values = new HashMap<String, String>();
		// The values are read back with raw SQL from the table itself, keyed by the key column.
		try (SQLiteDatabase db = ctx.openOrCreateDatabase("content.db", Context.MODE_PRIVATE, null);
			Cursor c = db.rawQuery("select [key], [value] from [DFeedbackEty]", null))
		{
			while (c.moveToNext()) values.put(c.getString(0), c.getString(1));
		}
		assertEquals("투표", values.get(ReviewItemFactory.KEY_VOTE));
		assertEquals("광고 많이 발생", values.get(ReviewItemFactory.KEY_ADVIEW));
		assertEquals("", values.get("IN_Nothing"));
		assertEquals(1, feedback.getPendingItems().size());
		assertEquals("IN_Nothing", feedback.getPendingItems().get(0).getKey());
	}
}
