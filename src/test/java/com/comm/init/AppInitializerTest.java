/*
 * Runs the start-up tasks twice in a row, then reads the FAQ rows back through FireStore.load as
 * "title / answer" lines. Exactly three rows must come back, in order, so the second run adds no
 * duplicates.
 */
package com.comm.init;

import android.content.Context;

import com.base.data.ResultData;
import com.base.main.AppTestSupport;
import com.comm.fire.FireStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Start-up: the FAQ rows that the opinions screen loads are stored once, however often it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest
{
	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
	}

	@Test public void startupStoresTheFaqRows()
	{
		Context ctx = RuntimeEnvironment.getApplication();
		// runStartupTasks returns its task, which lets the test chain the second run onto the
		// first.
		AppInitializer.getTask(ctx).runStartupTasks().runStartupTasks();
		final List<String> titles = new ArrayList<String>();
		// The assertion right after load only holds if the listener runs before load returns; if
		// it runs later, titles is still empty.
		FireStore.with(ctx).load(new FireStore.FireStoreQuery.FireStoreListener()
		{
			@Override public void onLoaded(int rtCode, ArrayList<ResultData.ResultItem> items)
			{
				for (ResultData.ResultItem item : items) titles.add(item.getTitle() + " / " + item.getAnswer());
			}
		});
		List<String> expected = new ArrayList<String>();
		expected.add("광고가 너무 많이 나와요 / 조금만 기다려 주세요.");
		expected.add("광고를 제거할 수 없나요? / 유료 구매를 하시면 됩니다.");
		expected.add("불만 있으신가요? / 불만 제보를 해 주세요.");
		assertEquals(expected, titles);
	}
}
