/*
 * Tracks timed gifts. Each GiftType carries a period, hourly or daily, and a wait in hours, and
 * GiftPrefs stores one type's last claim timestamp as a string. Claiming writes the current
 * timestamp. isGiftAvailable and getRemainingTime read it back and compare it with now, by
 * calendar date for daily gifts or by elapsed time for hourly ones. An empty stored string counts
 * as never claimed, so the gift is available.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.PrefsBase;
import com.lib.with.util.DateTime;
import com.lib.with.util.ListBuilder;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.StringMatcher;
import com.lib.with.util.TextUtil;
import com.lib.with.util.TimeSpan;

import java.util.ArrayList;

public class GiftStore
{
	public static final String PERIOD_HOURLY = "EveryHour";
	public static final String PERIOD_DAILY = "EveryDay";

	private static GiftStore instance = null;

	private GiftStore() {}

	private GiftPrefs createGiftPrefs(Context context, GiftType giftType) {
		return new GiftPrefs(context, giftType);
	}

	public static GiftPrefs getPrefs(Context context, GiftType giftType) {
		if (instance == null) instance = new GiftStore();
		return instance.createGiftPrefs(context, giftType);
	}

	public enum GiftType
	{
		/**
		 * Each constant passes eight empty reward strings, so rewards holds eight "" entries and
		 * pickReward returns "" whichever index it draws.
		 */
		GiftHour8("GiftHour8", "8시간 선물", PERIOD_HOURLY, 8, "", "", "", "", "", "", "", ""),
		GiftHour6("GiftHour6", "6시간 선물", PERIOD_HOURLY, 6, "", "", "", "", "", "", "", ""),
		GiftHour4("GiftHour4", "4시간 선물", PERIOD_HOURLY, 4, "", "", "", "", "", "", "", ""),
		GiftHour3("GiftHour3", "3시간 선물", PERIOD_HOURLY, 3, "", "", "", "", "", "", "", "");

		public String key, title, period;
		public int hours;
		public ArrayList<String> rewards;

		private GiftType(String key, String title, String period, int hours, String... rewardArray) {
			this.key = key;
			this.title = title;
			this.period = period;
			this.hours = hours;
			this.rewards = ListBuilder.of(rewardArray).toArrayList();
		}

		/**
		 * Linear scan over the constants; a key that matches none, null included, yields null.
		 */
		public static GiftType fromKey(String key) {
			for (GiftType gt : values()) {
				if (gt.key.equals(key)) {
					return gt;
				}
			}
			return null;
		}

		/**
		 * An empty list returns "" without calling the random source.
		 */
		public String pickReward() {
			int count = rewards.size();
			String result = "";
			if (count > 0) {
				result = rewards.get(RandomUtil.getInstance().nextInt(count));
			}
			return result;
		}

		public String getTitle() {
			return title;
		}

		public int getHours() {
			return hours;
		}

		public String getKey() {
			return key;
		}

		public String getPeriod() {
			return period;
		}
	}

	public class GiftPrefs extends PrefsBase
	{
		private GiftType giftType;

		private GiftPrefs(Context context, GiftType giftType) {
			super(context);
			this.giftType = giftType;
		}

		private String getStoredValue(String key) {
			return readString(key, "");
		}

		private void putStoredValue(String key, String value) {
			writeString(key, value);
		}

		/**
		 * Writes under name() while the reads use getKey(); these strings are equal for every
		 * constant here, and a new constant must keep them equal.
		 */
		public void recordClaimTime() {
			putStoredValue(giftType.name(), DateTime.now().toTimestamp());
		}

		public void clearClaimTime() {
			putStoredValue(giftType.name(), "");
		}

		public GiftPrefs claimGift(boolean shouldRecord) {
			recordClaimTime();
			return this;
		}

		/**
		 * Daily gifts report the time to the next midnight plus 60 seconds, whatever is stored. A
		 * claimed hourly gift reports hours*3600 minus elapsed minus 1; for a 4-hour gift claimed
		 * 600 s ago that is 14400 - 600 - 1 = 13799 s. In every other case the default string is
		 * returned.
		 */
		public String getRemainingTime() {
			String storedTime = getStoredValue(giftType.getKey());
			String result = "0분";

			if (StringMatcher.of(giftType.getPeriod()).isEqual(PERIOD_DAILY)) {
				String nextDay = DateTime.now().startOfDay().plusDaysText(1);
				int remainingSeconds = TimeSpan.between(DateTime.now().toTimestamp(), nextDay).getSeconds() + 60;
				result = DateTime.fromSeconds(remainingSeconds).format(context);
			} else if (StringMatcher.of(giftType.getPeriod()).isEqual(PERIOD_HOURLY) && TextUtil.isNotEmpty(storedTime)) {
				int elapsedSeconds = TimeSpan.between(storedTime, DateTime.now().toTimestamp()).getSeconds();
				if (elapsedSeconds < giftType.getHours() * 3600) {
					int remainSeconds = giftType.getHours() * 3600 - elapsedSeconds - 1;
					result = DateTime.fromSeconds(remainSeconds).format(context);
				}
			}
			return result;
		}

		/**
		 * Daily gifts unlock on a new calendar date. Hourly gifts unlock once the span's getHours
		 * reaches the gift's hours, so a 3-hour gift whose span reports 2 is still locked.
		 */
		public boolean isGiftAvailable() {
			boolean result = true;
			String storedTime = getStoredValue(giftType.getKey());
			if (TextUtil.isNotEmpty(storedTime)) {
				if (StringMatcher.of(giftType.getPeriod()).isEqual(PERIOD_DAILY)) {
					String storedDate = DateTime.parse(storedTime).toDateText();
					String currentDate = DateTime.now().toDateText();
					if (StringMatcher.of(storedDate).isEqual(currentDate)) {
						result = false; // 오늘은 이미 수령함
					}
				} else if (StringMatcher.of(giftType.getPeriod()).isEqual(PERIOD_HOURLY)) {
					int elapsedHours = TimeSpan.between(storedTime, DateTime.now().toTimestamp()).getHours();
					if (elapsedHours < giftType.getHours()) {
						result = false; // 아직 대기 시간이 남음
					}
				}
			}
			return result;
		}

		/**
		 * Stores the caller's string as given, under the same key that the checks read.
		 */
		public void saveClaimTime(String time) {
			writeString(giftType.getKey(), time);
		}
	}
}
