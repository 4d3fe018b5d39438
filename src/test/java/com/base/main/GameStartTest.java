/*
 * Robolectric test that seeds a best score and gold, starts MainAct, then taps through the start
 * panel by visible text. It checks the preferences each choice writes, the activity it starts and
 * the dialogs it shows. Each step depends on the ones before, since gold, bonus and item counts
 * carry over within this single test.
 */
package com.base.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.brivodor.comp.CompAct;
import com.comm.game.BonusStore;
import com.comm.game.GoldStore;
import com.comm.game.ItemManager;
import com.comm.game.StageManager;
import com.lib.with.util.Billing;
import com.mcu.game.wifi.home.free.R;
import com.solvetro.act.GameAct;
import com.solvetro.game.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.base.main.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The game start panel and header on MainAct: modes, missions, bonus, ranks, menu, gold shop. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest
{
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The default shared preferences file, package name plus "_preferences", opened in private
	 * mode.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
	private Activity act;

	@Before public void setUp() throws Exception
	{
		resetSingletons();
		grantPermissions();
		prefs.edit().putBoolean("isAgree", true).commit();
	}

	@Test public void startPanel()
	{
		StageManager.getPrefs(app).setBestScore(3, 77);
		GoldStore.getPrefs(app).addGold(250);
		act = Robolectric.buildActivity(MainAct.class).setup().get();
		idle();
		View screen = act.getWindow().getDecorView();
		assertEquals("77", label(R.id.groScore1));
		// Adding 250 gold shows as 750, so the store held 500 before.
		assertEquals("750", label(R.id.groScore2));

		// Time Attack: mode 0, goal 11, five difficulties; a pick stores it and opens the game.
		tapText(screen, "Time Attack");
		assertEquals(0, prefs.getInt("game", -1));
		assertEquals(11, prefs.getInt("0stage", -1));
		ListView list = dialogList();
		assertEquals(5, list.getAdapter().getCount());
		// Row 2 is the third difficulty, stored as diff 2.
		tapText(row(list, 2), "Hard");
		assertEquals(2, prefs.getInt("diff", -1));
		assertStarted(GameAct.class);

		// Block Attack: mode 1, goal 1111; closing the list opens nothing.
		tapText(screen, "Block Attack");
		assertEquals(1, prefs.getInt("game", -1));
		assertEquals(1111, prefs.getInt("1stage", -1));
		tapText(dialogView(), "X");
		assertNull(shownDialog());
		// Closing the list must start nothing, and the earlier GameAct intent was already taken by
		// assertStarted.
		assertNull(shadowOf(act).getNextStartedActivity());

		// Mission: GameState's missions; a pick stores mode 2 with that mission's id.
		tapText(screen, "Mission");
		list = dialogList();
		assertEquals(GameState.loadAll().size(), list.getAdapter().getCount());
		GameState mission = GameState.loadAll().get(1);
		// Index 1 is Mission2, so 2stage must become 2.
		tapText(row(list, 1), mission.getName(app));
		assertEquals(2, prefs.getInt("game", -1));
		assertEquals(mission.getId(), prefs.getInt("2stage", -1));
		assertStarted(GameAct.class);

		// Bonus: not full shows the notice; full rolls three items, credits them and starts again.
		assertEquals("1/10", value(R.id.groBonus));
		tapText(screen, "Bonus");
		assertNotNull(findText(dialogView(), app.getString(R.string.no_bonus)));
		shownDialog().dismiss();
		// Nine more bonuses on top of the one shown make the count full at 10.
		for (int i = 0; i < 9; i++) BonusStore.getPrefs(app).addBonus();
		// Each item type is stocked at 10, so a row showing the stock instead of the roll would
		// fail the 1 to 3 check.
		for (int id = 1; id <= 5; id++) ItemManager.getPrefs(app).setItemCount(id, 10);
		int before = items();
		tapText(screen, "Bonus");
		View bonus = dialogView();
		int shown = 0;
		for (int id : new int[] {R.id.groBody1, R.id.groBody2, R.id.groBody3})
		{
			int amount = Integer.parseInt(textOf(bonus.findViewById(id), R.id.text));
			assertTrue("a rolled amount, not the stock: " + amount, amount >= 1 && amount <= 3);
			shown += amount;
		}
		assertEquals(before + shown, items());
		// After the roll the counter is back to 1, as at the start.
		assertEquals(1, BonusStore.getPrefs(app).getBonus());
		shownDialog().dismiss();
		assertEquals("1/10", value(R.id.groBonus));

		// Rank buttons and the IQ entry: signed out.
		for (int id : new int[] {R.id.groRank2, R.id.groRank3, R.id.groGame1})
		{
			ShadowToast.reset();
			act.findViewById(id).performClick();
			idle();
			// With no account signed in, each button answers with the sign-in toast, and reset
			// clears the previous toast first.
			assertEquals(app.getString(R.string.google_play_login), ShadowToast.getTextOfLatestToast());
		}

		// Menu: Good opens the store review page, Bad opens CompAct; the No Ads price.
		tapText(screen, "Menu");
		// Row 2 must show the price string Billing gives for the No Ads product.
		assertNotNull(findText(row(dialogList(), 2), Billing.get(app).getPrice(2990, 3)));
		tapText(row(dialogList(), 0), "Good");
		Intent review = shadowOf(act).getNextStartedActivity();
		// Good must start an intent on the market URL for this package.
		assertEquals("market://details?id=" + app.getPackageName(), review.getDataString());
		tapText(screen, "Menu");
		tapText(row(dialogList(), 0), "Bad");
		assertStarted(CompAct.class);

		// Gold shop: each pack adds its gold, toasts and refreshes the header; closing adds nothing.
		int gold = 750;
		// One button per pack row: the first is free, and the others show Billing's prices.
		String[] buttons = {"Free", Billing.get(app).getPrice(999, 1), Billing.get(app).getPrice(1990, 2)};
		int[] packs = {500, 3000, 10000};
		// Gold runs 750, 1250, 4250, 14250 across the three packs.
		for (int i = 0; i < 3; i++)
		{
			tapText(screen, "Gold");
			// %,d in the US locale groups thousands, so 3000 is looked for as "+ 3,000".
			assertNotNull(findText(row(dialogList(), i), "+ " + String.format(java.util.Locale.US, "%,d", packs[i])));
			ShadowToast.reset();
			tapText(row(dialogList(), i), buttons[i]);
			gold += packs[i];
			assertEquals(gold, GoldStore.getPrefs(app).getGold());
			assertEquals(app.getString(R.string.charged), ShadowToast.getTextOfLatestToast());
			assertEquals("" + gold, label(R.id.groScore2));
		}
		// Tapping the gold label reopens the shop, and X closes it without buying.
		act.findViewById(R.id.groScore2).performClick();
		tapText(dialogView(), "X");
		assertEquals(gold, GoldStore.getPrefs(app).getGold());
	}

	private String label(int group) {return textOf(act.findViewById(group), R.id.label);}

	private String value(int group) {return textOf(act.findViewById(group), R.id.text);}

	private void assertStarted(Class<?> cls)
	{
		Intent next = shadowOf(act).getNextStartedActivity();
		assertNotNull(next);
		// getNextStartedActivity also removes the intent from the queue, so each call checks only
		// the next new start.
		assertEquals(cls.getName(), next.getComponent().getClassName());
	}

	private int items()
	{
		int sum = 0;
		// Totals item types 1 to 5, the ids stocked above.
		for (int id = 1; id <= 5; id++) sum += ItemManager.getPrefs(app).getItemCount(id);
		return sum;
	}
}
