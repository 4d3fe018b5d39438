/*
 * Checks game state kept in prefs: the user profile from UserProfileFactory, and the heart count
 * that HeartManager refills from the claim times of the hourly gifts in GiftStore. Every
 * createProfile and getPrefs call returns an object over the same stored values, so a second
 * object sees what the first one saved. refillHearts is called again after each gift change,
 * because the count is recomputed from the claims.
 */
package com.comm.game;

import android.content.Context;

import com.base.main.AppTestSupport;
import com.lib.with.util.DateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The user profile kept in prefs, and hearts refilled from the hourly gifts' claim times.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndGiftsTest
{
	private Context ctx;

	@Before public void setUp() throws Exception
	{
		AppTestSupport.resetSingletons();
		ctx = RuntimeEnvironment.getApplication();
	}

	@Test public void profileCutsTheNameAndKeepsOneUserId()
	{
		UserProfileFactory.UserProfile profile = UserProfileFactory.createProfile(ctx);
		assertTrue(profile.isNameEmpty());
		String id = profile.getUserId();
		// The id is fourteen digits followed by two capital letters or digits. The second profile
		// returns the same id, so the id is made once and then kept.
		assertTrue(id, id.matches("\\d{14}[A-Z0-9]{2}"));
		// A twelve-character name is stored, and it reads back as its first ten characters.
		profile.setName("abcdefghijkl");

		UserProfileFactory.UserProfile again = UserProfileFactory.createProfile(ctx);
		assertEquals(id, again.getUserId());
		assertEquals("abcdefghij", again.getName());
		assertFalse(again.isNameEmpty());
	}

	@Test public void heartsFollowTheGiftClaims()
	{
		// With no gift claimed, a refill gives 2 hearts.
		assertEquals(2, HeartManager.getPrefs(ctx).refillHearts().getHearts());

		// claimGift(true) records a claim time of now. The remaining time shows 3 hours 59 minutes
		// because part of a minute has already passed and minutes are rounded down. The active
		// claim raises the count to 3.
		GiftStore.GiftPrefs gift4 = GiftStore.getPrefs(ctx, GiftStore.GiftType.GiftHour4).claimGift(true);
		assertFalse(gift4.isGiftAvailable());
		assertEquals("3시간 59분", gift4.getRemainingTime());
		assertEquals(3, HeartManager.getPrefs(ctx).refillHearts().getHearts());

		// An 8-hour gift claimed yesterday is available again and adds no heart.
		GiftStore.GiftPrefs gift8 = GiftStore.getPrefs(ctx, GiftStore.GiftType.GiftHour8);
		// A claim at the start of yesterday is more than eight hours old. The gift is therefore
		// available, shows 0 minutes left, and adds no heart until it is claimed again.
		gift8.saveClaimTime(DateTime.parse(DateTime.now().startOfDay().plusDaysText(-1)).format());
		assertTrue(gift8.isGiftAvailable());
		assertEquals("0분", gift8.getRemainingTime());
		assertEquals(3, HeartManager.getPrefs(ctx).refillHearts().getHearts());
		gift8.claimGift(true);
		assertEquals(4, HeartManager.getPrefs(ctx).refillHearts().getHearts());

		// Clearing the four-hour claim takes back the heart it gave, so the count goes from 4 to
		// 3.
		gift4.clearClaimTime();
		assertTrue(gift4.isGiftAvailable());
		assertEquals(3, HeartManager.getPrefs(ctx).refillHearts().getHearts());
	}
}
