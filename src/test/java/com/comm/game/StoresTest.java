/*
 * Checks the rules of the game's prefs stores, one test per store: the bonus counter, gold and
 * pending gold, item use, best scores per mode and the difficulty step. Every store is fetched
 * fresh from the application context after the singletons are reset, so each test begins from the
 * defaults.
 */
package com.comm.game;

import android.content.Context;

import com.base.main.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules of the game's prefs stores: bonus box, gold, items, best scores and difficulty.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest
{
	private Context ctx;

	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
		ctx = RuntimeEnvironment.getApplication();
	}

	@Test public void bonusCounterStopsAtItsMaximumAndResets()
	{
		BonusStore.BonusPrefs bonus = BonusStore.getPrefs(ctx);
		assertEquals("1/10", bonus.getBonusLabel());
		// Twelve adds from 1 would give 13, but the counter stops at its maximum of 10.
		for (int i = 0; i < 12; i++) bonus.addBonus();
		assertEquals("10/10", bonus.getBonusLabel());
		assertTrue(bonus.isBonusFull());
		// A reset returns the counter to 1, not 0.
		bonus.resetBonus();
		assertEquals("1/10", bonus.getBonusLabel());
		assertFalse(bonus.isBonusFull());
	}

	@Test public void goldIsSpentOnlyWhenCoveredAndPendingGoldIsCollected()
	{
		GoldStore.GoldPrefs gold = GoldStore.getPrefs(ctx);
		assertEquals(500, gold.getGold());
		// Spending more than the balance, 501 against 500, is refused and leaves the gold
		// untouched.
		assertFalse("short: refused", gold.spendGold(501));
		assertEquals(500, gold.getGold());
		assertTrue(gold.spendGold(200));
		assertEquals(300, gold.getGold());

		// Pending gold is set to 0 first, so the adds total exactly 40 + 60 = 100. Collecting
		// moves gold from 300 to 400, and getPendingGold still reads 100 afterwards.
		gold.setPendingGold(0);
		gold.addPendingGold(40);
		gold.addPendingGold(60);
		gold.collectPendingGold();
		assertEquals(400, gold.getGold());
		assertEquals(100, gold.getPendingGold());
	}

	@Test public void itemsAreSpentDownToZeroOutsideMissions()
	{
		ItemManager.ItemPrefs items = ItemManager.getPrefs(ctx);
		// Outside the missions (the time attack, stage 11) each use takes one, down to 0.
		StageManager.getPrefs(ctx).setStage(2, 11);
		// After four uses the count reads 0 and hasItem is false.
		for (int i = 0; i < 4; i++) items.consumeItem(ItemManager.ITEM_NUCLEAR);
		assertEquals(0, items.getItemCount(ItemManager.ITEM_NUCLEAR));
		assertFalse(items.hasItem(ItemManager.ITEM_NUCLEAR));
	}

	@Test public void aNewBestNeedsAHigherScoreAndDifficultyStopsAtExtreme()
	{
		StageManager.StagePrefs stages = StageManager.getPrefs(ctx);
		stages.setCurrentGame(0);
		stages.setCurrentScore(120);
		// The first update is a new best because 120 is above the stored 0. Calling it again with
		// the same score is not.
		assertTrue(stages.updateBestForCurrentGame());
		assertEquals(120, stages.getBestScore(0));
		assertFalse("not higher: no new best", stages.updateBestForCurrentGame());
		assertEquals("other modes keep their best", 0, stages.getBestScore(1));

		DifficultyStore.DifficultyPrefs diff = DifficultyStore.getPrefs(ctx);
		// From very hard, advanceDifficulty moves up to Extreme and returns false. At the top it
		// returns true and the level stays at DIFF_EXTREME.
		diff.setDifficulty(DifficultyStore.DIFF_VERY_HARD);
		assertFalse(diff.advanceDifficulty());
		assertEquals("Extreme", diff.getCurrentDifficultyName());
		assertTrue("already at the top", diff.advanceDifficulty());
		assertEquals(DifficultyStore.DIFF_EXTREME, diff.getDifficulty());
	}
}
