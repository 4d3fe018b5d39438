/*
 * Checks LayoutFactory.rearrange on one column of five cells in column 2 with type ids 3, 4, 6, 5,
 * 5, called with code 40. It must return the list it was given, changed in place. Every cell ends
 * locked with no column shift.
 */
package com.solvetro.data;

import com.base.main.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * rearrange groups the column from its last cell up, a group closing each time the type ids reach
 * 10; each group's cells lock onto one cell counted from the last, which takes the code as its slot.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutFactoryTest
{
	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
	}

	@Test public void rearrangeLocksEachGroupOntoItsCellFromTheEnd()
	{
		int[] types = {3, 4, 6, 5, 5};
		ArrayList<GridCell> column = new ArrayList<>();
		for (int row = 0; row < types.length; row++)
		{
			column.add(new GridCell(RuntimeEnvironment.getApplication(), row, 2, row).setTypeId(types[row]));
		}

		assertSame(column, LayoutFactory.getInstance().rearrange(40, column));

		// Rows 3-4 make the first group (onto row 4), rows 1-2 the second (onto row 3); row 0 is left
		// over and joins the last group's cell.
		int[] rowShifts = {3, 2, 1, 1, 0};
		// Trace: 5 + 5 = 10 closes rows 3 and 4 (shifts 1 and 0). 6 + 4 = 10 closes rows 1 and 2
		// (shifts 2 and 1). Row 0's 3 never reaches 10, and it shifts 3 to row 3. Only the target
		// rows 3 and 4 take 40 as their slot.
		int[] slots = {0, 0, 0, 40, 40};
		for (int row = 0; row < types.length; row++)
		{
			GridCell cell = column.get(row);
			assertEquals(1, cell.getLocked());
			assertEquals(0, cell.getColumnShift());
			assertEquals(rowShifts[row], cell.getRowShift());
			assertEquals(slots[row], cell.getSlot());
		}
	}
}
