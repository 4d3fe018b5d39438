/*
 * Persists item stock under "item" plus the id (3 when unset), a two-state theme index under
 * "backColor", a test flag and per-item charges, and maps the theme index to colors and drawables.
 * createItem builds an ItemInfo for ids 1 to 5 from the stored count, and randomItem and rollItem
 * pick among those ids. ItemInfo is a plain holder that can also carry a bound view. getPrefs
 * gives a new wrapper per call over one lazily made outer instance.
 */
package com.comm.game;

import android.content.Context;
import android.graphics.Typeface;

import com.base.cont.DialogMetrics;
import com.solvetro.game.GameState;
import com.lib.base.cont.PrefsBase;
import com.lib.with.util.NumberText;
import com.lib.with.util.RandomUtil;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.wifi.home.free.R;

public class ItemManager
{
	public static final int ITEM_NONE = 0;
	public static final int ITEM_SUM = 1;
	public static final int ITEM_HINT = 2;
	public static final int ITEM_DYNAMITE = 3;
	public static final int ITEM_MISSILE = 4;
	public static final int ITEM_NUCLEAR = 5;

	public static final double COMMON_RATE = 0.1;
	public static final double RARE_RATE = 0.05;

	private static ItemManager instance = null;

	private ItemManager() {}

	private ItemPrefs createItemPrefs(Context context) {
		return new ItemPrefs(context);
	}

	public static ItemPrefs getPrefs(Context context) {
		if (instance == null) instance = new ItemManager();
		return instance.createItemPrefs(context);
	}

	public class ItemPrefs extends PrefsBase
	{
		private static final int DEFAULT_ITEM_COUNT = 3;

		private ItemPrefs(Context context) {
			super(context);
		}

		private int getBackColorIndex() {
			return readInt("backColor", 1);
		}

		private void setBackColor(int index) {
			writeInt("backColor", index);
		}

		private void putItemCount(int itemId, int count) {
			writeInt("item" + itemId, count);
		}

		private void setTestFlag(boolean isTest) {
			writeBoolean("test", isTest);
		}

		public int getTopColor() {
			int backIndex = getBackColorIndex();
			int color = 0;
			// Both theme indexes give the same color; any other index gives 0.
			if (backIndex == 0) {
				color = 0xFFFAEFD0;
			} else if (backIndex == 1) {
				color = 0xFFFAEFD0;
			}
			return color;
		}

		public int getBackColor() {
			int backIndex = getBackColorIndex();
			int result = 0;
			// Index 1 takes its color from DialogMetrics at call time; index 0 uses a fixed color;
			// any other index gives 0.
			if (backIndex == 0) {
				result = 0xFFFAEFD0;
			} else if (backIndex == 1) {
				result = DialogMetrics.getInstance(context).getMainColor();
			}
			return result;
		}

		public int getBottomBackground() {
			int backIndex = getBackColorIndex();
			int result = 0;
			// Both themes use the same drawable, here and in getBarBackground; an unknown index
			// returns 0.
			if (backIndex == 0) {
				result = R.drawable.game_back_bot;
			} else if (backIndex == 1) {
				result = R.drawable.game_back_bot;
			}
			return result;
		}

		public int getBarBackground() {
			int backIndex = getBackColorIndex();
			int result = 0;
			if (backIndex == 0) {
				result = R.drawable.game_back_bar;
			} else if (backIndex == 1) {
				result = R.drawable.game_back_bar;
			}
			return result;
		}

		public int getItemCount(int itemId) {
			return readInt("item" + itemId, DEFAULT_ITEM_COUNT);
		}

		public ItemInfo createItem(int itemId) {
			ItemInfo item = null;
			// Ids outside 1 to 5 return null. The price is 2 for Sum, 1 for Nuclear and 3 for the
			// rest, and every item has a max stock of 100.
			if (itemId == ITEM_SUM) {
				item = new ItemInfo(itemId, getItemCount(itemId), "Sum", 2, 100, R.drawable.sum);
			} else if (itemId == ITEM_HINT) {
				item = new ItemInfo(itemId, getItemCount(itemId), "Hint", 3, 100, R.drawable.hint);
			} else if (itemId == ITEM_DYNAMITE) {
				item = new ItemInfo(itemId, getItemCount(itemId), "Dynamite", 3, 100, R.drawable.dynamite);
			} else if (itemId == ITEM_MISSILE) {
				item = new ItemInfo(itemId, getItemCount(itemId), "Missile", 3, 100, R.drawable.missile);
			} else if (itemId == ITEM_NUCLEAR) {
				item = new ItemInfo(itemId, getItemCount(itemId), "Nuclear", 1, 100, R.drawable.nuclear);
			}
			return item;
		}

		public ItemInfo randomItem() {
			// Passes 1 and 6 as the bounds; createItem returns null for any id outside 1 to 5.
			return createItem(RandomUtil.getInstance().nextIntBetween(ITEM_SUM, ITEM_NUCLEAR + 1));
		}

		/**
		 * A random item whose count is a rolled amount, 1 to its price, as the bonus box gives it.
		 */
		public ItemInfo rollItem() {
			// Builds a new ItemInfo instead of changing the picked one, so the stored count is
			// left as it is.
			ItemInfo item = randomItem();
			return new ItemInfo(item.getId(), Integer.parseInt(item.randomRoll()), item.getName(), item.getPrice(),
					item.getMaxStock(), item.getImageRes());
		}

		public boolean hasItem(int itemId) {
			return getItemCount(itemId) > 0;
		}

		public boolean isTestMode() {
			return readBoolean("test", false);
		}

		public void setItemCount(int itemId, int count) {
			writeInt("item" + itemId, count);
		}

		public void consumeItem(int itemId) {
			// The decremented count, floored at 0, is saved only when GameState.forStage returns
			// null for the current stage; otherwise the use is not stored.
			int currentCount = getItemCount(itemId) - 1;
			if (currentCount < 0) currentCount = 0;
			int stage = StageManager.getPrefs(context).getCurrentStage();
			if (GameState.forStage(stage) == null) {
				putItemCount(itemId, currentCount);
			}
		}

		public void addItem(int itemId) {
			// Adds to the stored count; maxStock is not checked here or in addItemCount.
			int newCount = getItemCount(itemId) + 1;
			putItemCount(itemId, newCount);
		}

		public void addItemCount(int itemId, int amount) {
			int newCount = getItemCount(itemId) + amount;
			putItemCount(itemId, newCount);
		}

		public void toggleBackColor() {
			// 0 goes to 1, and 1 or any higher index goes to 0.
			int newIndex = getBackColorIndex() + 1;
			setBackColor(newIndex > 1 ? 0 : newIndex);
		}

		/**
		 * Flips the stored flag and returns the new value.
		 */
		public boolean toggleTest() {
			boolean testMode = !isTestMode();
			setTestFlag(testMode);
			return testMode;
		}

		public int getNumberColor(int level) {
			int colorIndex = getBackColorIndex();
			int colorValue = 0;
			// Abs then modulo folds the level, so -23 becomes 3 and 17 becomes 7. A result of 0
			// gets a fixed color, and 1 to 9 take DialogMetrics level color absLevel - 1.
			int absLevel = Math.abs(level) % 10;
			if (absLevel <= -2) {
				colorValue = 0xFF400C0C;
			} else if (absLevel <= -1) {
				colorValue = 0xFF434242;
			} else if (absLevel <= 0) {
				colorValue = 0xFF652C90;
			} else {
				colorValue = DialogMetrics.getInstance(context).getLevelColor(absLevel - 1);
			}
			return colorValue;
		}

		public int getNumberImage(int level) {
			int colorIndex = getBackColorIndex();
			int imageRes = R.drawable.num_jew1;
			// Same folding as getNumberColor; 1 to 9 pick num_jew1 to num_jew9, and 0 falls back
			// to num_jew1.
			int absLevel = Math.abs(level) % 10;
			if (absLevel == 1) {
				imageRes = R.drawable.num_jew1;
			} else if (absLevel == 2) {
				imageRes = R.drawable.num_jew2;
			} else if (absLevel == 3) {
				imageRes = R.drawable.num_jew3;
			} else if (absLevel == 4) {
				imageRes = R.drawable.num_jew4;
			} else if (absLevel == 5) {
				imageRes = R.drawable.num_jew5;
			} else if (absLevel == 6) {
				imageRes = R.drawable.num_jew6;
			} else if (absLevel == 7) {
				imageRes = R.drawable.num_jew7;
			} else if (absLevel == 8) {
				imageRes = R.drawable.num_jew8;
			} else if (absLevel == 9) {
				imageRes = R.drawable.num_jew9;
			}
			return imageRes;
		}

		public int getTextColor() {
			int backIndex = getBackColorIndex();
			int textColor = 0;
			// Theme 0 gives white text and theme 1 dark text; any other index gives 0.
			if (backIndex == 0) {
				textColor = 0xFFFFFFFF;
			} else if (backIndex == 1) {
				textColor = 0xFF180302;
			}
			return textColor;
		}

		/**
		 * The game body holds 7 rows of 5 square cells across the screen width.
		 */
		public int getBodyHeight() {
			// A screen 1080 pixels wide gives 1080 * 7 / 5 = 1512.
			return context.getResources().getDisplayMetrics().widthPixels * 7 / 5;
		}

		public int getTopStyle() {
			return Typeface.BOLD;
		}

		public int getScoreStyle() {
			return Typeface.NORMAL;
		}

		/**
		 * The charge last paid per item, as set by the gold shop; resetCharges clears them all.
		 */
		public void setCharge(int itemId, int charge) {
			writeInt("charge" + itemId, charge);
		}

		public void resetCharges() {
			// Writes 0 for every id from ITEM_SUM through ITEM_NUCLEAR, five keys in all.
			for (int id = ITEM_SUM; id <= ITEM_NUCLEAR; id++) setCharge(id, 0);
		}

		public int getHighlightColor() {
			int backIndex = getBackColorIndex();
			int highColor = 0;
			if (backIndex == 0) {
				highColor = 0xFFFAEFD0;
			} else if (backIndex == 1) {
				highColor = 0xFF3D150B;
			}
			return highColor;
		}
	}

	/**
	 * Built by createItem or rollItem. After construction only the id, name, image and extra view
	 * can change; withExtra returns this for chaining.
	 */
	public static class ItemInfo
	{
		private int id, count, price, maxStock;
		private String name;
		private int imageRes;
		private ViewBinder.BoundView extra;

		public ItemInfo(int id, int count, String name, int price, int maxStock, int imageRes) {
			this.id = id;
			this.count = count;
			this.name = name;
			this.price = price;
			this.maxStock = maxStock;
			this.imageRes = imageRes;
		}

		public String randomRoll() {
			// Returned as text; rollItem parses it back to an int.
			int value = RandomUtil.getInstance().nextInt(getPrice()) + 1;
			return "" + value;
		}

		public int getMaxStock() {
			return maxStock;
		}

		public int getPrice() {
			return price;
		}

		public String getMaxStockText() {
			return NumberText.of(maxStock).format();
		}

		public ViewBinder.BoundView getExtra() {
			return extra;
		}

		public int getId() {
			return id;
		}

		public int getCount() {
			return count;
		}

		public String getName() {
			return name;
		}

		public String getNameWithPrice() {
			return name + " : " + price;
		}

		public String getNameWithCount() {
			return name + " : " + count;
		}

		public int getImageRes() {
			return imageRes;
		}

		public ItemInfo withExtra(ViewBinder.BoundView extra) {
			this.extra = extra;
			return this;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setImageRes(int imageRes) {
			this.imageRes = imageRes;
		}
	}
}
