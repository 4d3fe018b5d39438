/*
 * Checks OrdinalFactory.getOrdinal(n).format() against paired arrays of inputs and expected texts.
 * 0 formats as an empty string, and in 100 and 101 only the last digit decides the suffix.
 */
package com.solvetro.data;

import com.base.main.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The English ordinal suffix: st, nd, rd by the last digit, th otherwise and for 11 to 19. */
@RunWith(RobolectricTestRunner.class)
public class OrdinalFactoryTest
{
	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
	}

	@Test public void suffixFollowsTheLastDigitExceptTheTeens()
	{
		int[] values = {0, 1, 2, 3, 4, 10, 11, 12, 13, 19, 21, 22, 23, 24, 42, 100, 101};
		String[] texts = {"", "1st", "2nd", "3rd", "4th", "10th", "11th", "12th", "13th", "19th", "21st", "22nd",
			"23rd", "24th", "42nd", "100th", "101st"};
		for (int i = 0; i < values.length; i++)
		{
			assertEquals(texts[i], OrdinalFactory.getOrdinal(values[i]).format());
		}
	}
}
