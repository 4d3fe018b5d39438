/*
 * Plays rule cases on the real GameAct through GameActTest's helpers. Board states are forced by
 * setting cell slots directly, and a drag or item use then triggers the rule. The cases are Time
 * Attack stepping the stair until cleared and paying gold, a mode-1 game failing when no group is
 * left, a cleared mission storing the next stage, and the item bar using, buying and refusing
 * items. stage and gold are preference views read before and after each action, while act and s
 * are set by open.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.View;

import com.base.main.AppTestSupport;
import com.comm.game.BonusStore;
import com.comm.game.GoldStore;
import com.comm.game.ItemManager;
import com.comm.game.StageManager;
import com.mcu.game.wifi.home.free.R;
import com.solvetro.game.GameSessionFactory.GameSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.solvetro.act.GameActTest.*;
import static org.junit.Assert.*;

/** The rules a game rests on: stair steps, its ends and results, and the item shop. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest
{
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final StageManager.StagePrefs stage = StageManager.getPrefs(ctx);
	private final GoldStore.GoldPrefs gold = GoldStore.getPrefs(ctx);
	private GameAct act;
	private GameSession s;

	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
	}

	@Test public void fullRowsStepTheStairUntilClearedAndTheResultPaysOut() throws Exception
	{
		open(0, 11);
		int bonus = BonusStore.getPrefs(ctx).getBonus(), steps = 0;
		// At most six rounds, ending early once the phase is 8, the cleared phase.
		while (s.getPhase() != 8 && ++steps <= 6)
		{
			int number = s.getStairNumber(), pending = gold.getPendingGold();
			// Slot -101 on cells 30 to 34 fills the bottom row, so the next move steps the stair.
			for (int k = 30; k < 35; k++) s.getCells().get(k).setSlot(-101);
			drag(lastTouchView(root()), findMove(s.getCells(), new int[0]));
			// Waits up to 3 s in 250 ms steps and stops early once the game is cleared.
			for (int t = 0; t < 12 && s.getPhase() != 8; t++) idle(250);
			// Each move adds pending gold, shown in the groGoldIng badge. Until the game is
			// cleared, the stair number must also rise and be shown.
			assertTrue(gold.getPendingGold() > pending);
			assertEquals("" + gold.getPendingGold(), text(root().findViewById(R.id.groGoldIng)));
			if (s.getPhase() != 8) assertTrue(s.getStairNumber() > number);
			if (s.getPhase() != 8) assertEquals("" + s.getStairNumber(), text(root().findViewById(R.id.groStair)));
		}
		assertTrue(s.isCleared());
		assertShows("Mission complete!");
		// After 6 s the result dialog replaces the mission message.
		idle(6000);
		int pending = gold.getPendingGold(), score = stage.getCurrentScore();
		assertShows("Congrats!!!", "Score:", stage.getCurrentScoreText(), "+" + pending, "Next");
		// Gold starts at 500 here and the pending gold is paid out. The score becomes the best
		// score and the bonus count rises by one.
		assertEquals(500 + pending, gold.getGold());
		assertTrue(score > 0);
		assertEquals(score, stage.getCurrentBest());
		assertEquals(bonus + 1, BonusStore.getPrefs(ctx).getBonus());
	}

	@Test public void noGroupLeftEndsABlockAttackAsNoWay() throws Exception
	{
		open(1, 1111);
		int bonus = BonusStore.getPrefs(ctx).getBonus();
		// Cells 5 to 33 are set to slot -2 and cell 34 is left as it is. Using item 0 then ends
		// the game as failed.
		for (int k = 5; k < 34; k++) s.getCells().get(k).setSlot(-2);
		s.useItem(0);
		assertShows("Mission failed!");
		idle(6000);
		// A failed game still shows Congrats!!! with +0 gold and raises the bonus by one. Retry
		// opens the same mode again.
		assertShows("Congrats!!!", "Gold:", "+0", "Retry");
		assertEquals(bonus + 1, BonusStore.getPrefs(ctx).getBonus());
		AppTestSupport.tapText(AppTestSupport.dialogView(), "Retry");
		assertShows("Block Attack");
	}

	@Test public void aClearedMissionStoresTheNextOne() throws Exception
	{
		open(2, 1);
		// Setting all 30 board cells to slot -2 and using item 0 clears mission 1 of mode 2. Its
		// 30 bonus gold takes 500 to 530, and Next stores stage 2.
		for (int k = 5; k < 35; k++) s.getCells().get(k).setSlot(-2);
		s.useItem(0);
		idle(6000);
		assertShows("Bonus Gold", "+30", "Next");
		assertEquals(530, gold.getGold());
		AppTestSupport.tapText(AppTestSupport.dialogView(), "Next");
		assertEquals(2, stage.getStage(2));
		assertShows("Mission 2");
	}

	@Test public void shopUsesBuysAndRefusesItems() throws Exception
	{
		ItemManager.ItemPrefs items = ItemManager.getPrefs(ctx);
		// Items 4 and 5 start at zero, so their badges show + while items 1 to 3 show 3.
		items.setItemCount(4, 0);
		items.setItemCount(5, 0);
		open(0, 11);
		int[] slots = {R.id.groItem1, R.id.groItem2, R.id.groItem3, R.id.groItem4, R.id.groItem5};
		String[] badges = new String[5];
		for (int i = 0; i < 5; i++) badges[i] = text(root().findViewById(slots[i]));
		assertArrayEquals(new String[] {"3", "3", "3", "+", "+"}, badges);

		// Item 3 puts the session in phase 7, where a one-cell drag on cell 17 applies it. Its
		// count drops from 3 to 2.
		root().findViewById(R.id.groItem3).performClick();
		assertEquals(7, s.getPhase());
		int[] before = values(s.getCells());
		drag(lastTouchView(root()), 17);
		idle(3000);
		assertFalse(Arrays.equals(before, values(s.getCells())));
		assertEquals(2, items.getItemCount(3));
		assertEquals("2", text(root().findViewById(R.id.groItem3)));

		root().findViewById(R.id.groItem4).performClick();
		// Buying item 4 costs 100 gold, taking 500 to 400, and sets its count to 3.
		AppTestSupport.tapText(AppTestSupport.dialogView(), "Buy");
		assertEquals(400, gold.getGold());
		assertEquals(3, items.getItemCount(4));
		assertEquals("3", text(root().findViewById(R.id.groItem4)));

		// With 10 gold, buying item 5 is refused. Gold and the item count stay as they were, and
		// the Buy Gold dialog appears.
		gold.resetGold(10);
		root().findViewById(R.id.groItem5).performClick();
		AppTestSupport.tapText(AppTestSupport.dialogView(), "Buy");
		assertEquals(10, gold.getGold());
		assertEquals(0, items.getItemCount(5));
		assertShows("Buy Gold");
	}

	/** Opens the game as the start panel leaves it and taps Start. */
	private void open(int mode, int goal) throws Exception
	{
		act = openGame(mode, goal).get();
		s = session(act);
		AppTestSupport.tapText(AppTestSupport.dialogView(), "Start");
	}

	private View root()
	{
		return act.getWindow().getDecorView();
	}

	private static String text(View group)
	{
		return AppTestSupport.textOf(group, R.id.text);
	}

	private static void assertShows(String... texts)
	{
		View d = AppTestSupport.dialogView();
		// A missing text fails with that text as the message.
		for (String t : texts) assertNotNull(t, AppTestSupport.findText(d, t));
	}
}
