/*
 * Counts the expected strings by brute force and compares them with DemoSimulator's progress
 * calls. There must be exactly one call per valid string, reporting 1, 2, 3 and so on.
 */
package com.solvetro.simul;

import com.base.main.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/**
 * The demo runs the enumerator over all 3^9 digit strings to the end and reports the running count of
 * those whose weighted sum (weight = position + 1) is a non-zero multiple of 10.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoSimulatorTest
{
	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
	}

	@Test public void enumerationRunsToTheEndAndReportsEachValidCombination()
	{
		int expected = 0;
		// 19683 is 3^9, and n's base-3 digits, lowest first, fill the nine positions. For n = 5
		// the digits are 2 and 1 at positions 0 and 1, giving a sum of 2*1 + 1*2 = 4, which is not
		// counted.
		for (int n = 0; n < 19683; n++)
		{
			int sum = 0;
			for (int pos = 0, rest = n; pos < 9; pos++, rest /= 3) sum += (rest % 3) * (pos + 1);
			if (sum != 0 && sum % 10 == 0) expected++;
		}

		final ArrayList<Integer> counts = new ArrayList<>();
		// start must run to the end before it returns, because counts is checked straight
		// afterwards.
		DemoSimulator.newBuilder(RuntimeEnvironment.getApplication()).prepare()
			.start(new DemoSimulator.DemoSimulatorBuilder.DemoResultListener()
			{
				@Override public void onProgress(int count) {counts.add(count);}
			});

		assertEquals(expected, counts.size());
		for (int i = 0; i < counts.size(); i++) assertEquals(i + 1, (int) counts.get(i));
	}
}
