/*
 * Gold shop dialog listing three gold packages. Tapping a row's button plays a rewarded ad or an
 * interstitial, and when that succeeds the row's gold amount is added. After a successful charge
 * it stores new item charges for that row's tier, shows a toast, rebuilds the list and reports
 * code 2 to the listener. Close and cancel are passed to the listener unchanged. Callers chain
 * create, setListener, showItems and show, as the header does.
 */
package com.base.main;

import android.content.Context;

import com.comm.adview.AdInterstitial;
import com.comm.adview.RewardedAd;
import com.comm.fire.FireEvents;
import com.comm.game.GoldStore;
import com.comm.game.ItemManager;
import com.comm.layer.ListDialogs;
import com.lib.with.util.CurrencyFormatter;
import com.lib.with.util.PriceLabels;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ToastMaker;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class GoldShopFactory
{
	/** ## ## GOLD SHOP ## ## */

	public static GoldShop create(Context context) {return new GoldShop(context);}

	private GoldShopFactory() {}

	//==============================================================================================
	public static class GoldShop
	{
		private OnGoldSelectedListener listener;
		private Context context;
		/**
		 * Created once in the constructor, so showItems can refill and reshow the same dialog
		 * after each charge.
		 */
		private ListDialogs.ListDialog layer;

		/** INTERFACE */
		public interface OnGoldSelectedListener {void onSelected(int code);}
		public GoldShop setListener(OnGoldSelectedListener listener) {this.listener = listener; return this;}
		private void notifyListener(int code) {if (listener != null) {listener.onSelected(code);}}

		//==========================================================================================
		/** INIT */
		private GoldShop(Context context) {this.context = context; makeLayer();}

		private void makeLayer()
		{
			layer = ListDialogs.create(context, true, 3).setListener(new ListDialogs.ListDialog.ListItemListener()
			{
				@Override public void onResult(int what, int position)
				{
					// CLOSE and CANCEL go straight to the listener. ITEM_BTN_3 is an item tap whose
					// position selects the charge type, and other IDs are ignored.
					if ((what == CLOSE)
					|| (what == CANCEL))
					{
						notifyListener(what);
					}
					else if (what == ITEM_BTN_3)
					{
						handleCharge(position);
					}
				}
			});

		} //makeLayer()

		/**
		 * Position 0 uses a rewarded ad whose success value is 1, while positions 1 and 2 use
		 * interstitial calls whose success status is 2. Each success grants that row's gold
		 * amount. Any other result or position changes nothing, and the analytics event is logged
		 * before the ad is shown, whatever its outcome.
		 */
		private void handleCharge(int position)
		{
			if (position == 0)
			{
				FireEvents.get(context).logChargeAd();
				RewardedAd.get(context).prepare().show(new RewardedAd.Callbacks.Reward() {
					@Override public void onResult(int result)
					{
						if (result == 1)
						{
							GoldStore.getPrefs(context).addSmallGold();
							// position is captured by this callback, which Java allows because it
							// is never reassigned.
							resetCharges(position);
							ToastMaker.make(context, StringUtil.getString(context, R.string.charged)).show();
							showItems();
							notifyListener(2);
						}
					}
				});
			}
			else if (position == 1)
			{
				FireEvents.get(context).logChargeVideo();
				AdInterstitial.get(context).show(new AdInterstitial.Callbacks.Listener() {
					@Override public void onResult(int status)
					{
						if (status == 2)
						{
							GoldStore.getPrefs(context).addAdRewardGold();
							resetCharges(position);
							ToastMaker.make(context, StringUtil.getString(context, R.string.charged)).show();
							showItems();
							notifyListener(2);
						}
					}
				});
			}
			else if (position == 2)
			{
				FireEvents.get(context).logChargeGold();
				AdInterstitial.get(context).showRewarded(new AdInterstitial.Callbacks.Listener() {
					@Override public void onResult(int status)
					{
						if (status == 2)
						{
							GoldStore.getPrefs(context).addBigRewardGold();
							resetCharges(position);
							ToastMaker.make(context, StringUtil.getString(context, R.string.charged)).show();
							showItems();
							notifyListener(2);
						}
					}
				});
			}

		} //handleCharge()

		/**
		 * Tier 0 costs 1, tier 1 the item's base price and tier 2 three times it; a base price of
		 * 50 gives 1, 50 and 150. Any other position yields 0.
		 */
		private int priceFor(ItemManager.ItemInfo item, int position)
		{
			int output = 0;

			if (position == 0) output = 1; //AD
			else if (position == 1) output = item.getPrice(); //PAY1
			else if (position == 2) output = (item.getPrice() *3); //PAY2

			return output;
		}

		/**
		 * Builds "name:price" for the tier from a newly created item. All three branches build the
		 * same string, and positions outside 0 to 2 return an empty string.
		 */
		private String labelFor(int id, int position)
		{
			String output = "";
			ItemManager.ItemInfo item = ItemManager.getPrefs(context).createItem(id);

			if (position == 0) //AD
			{
				output = item.getName() +":"+ priceFor(item, position);
			}
			else if (position == 1) //PAY1
			{
				output = item.getName() +":"+ priceFor(item, position);
			}
			else if (position == 2) //PAY2
			{
				output = item.getName() +":"+ priceFor(item, position);
			}

			return output;
		}

		/**
		 * All five item ids are written with the same tier, so one charge overwrites the stored
		 * charge of every item.
		 */
		private void resetCharges(int position)
		{
			updateCharge(ItemManager.ITEM_SUM, position);
			updateCharge(ItemManager.ITEM_HINT, position);
			updateCharge(ItemManager.ITEM_DYNAMITE, position);
			updateCharge(ItemManager.ITEM_MISSILE, position);
			updateCharge(ItemManager.ITEM_NUCLEAR, position);

		} //resetCharges()

		/**
		 * Looks the item up by id, prices it with priceFor and stores that price under the item's
		 * own id.
		 */
		private void updateCharge(int id, int position)
		{
			ItemManager.ItemInfo item = ItemManager.getPrefs(context).createItem(id);
			int price = priceFor(item, position);

			ItemManager.getPrefs(context).setCharge(item.getId(), price);
		}

		public GoldShop showItems()
		{
			labelFor(ItemManager.ITEM_SUM, 0);
			labelFor(ItemManager.ITEM_HINT, 0);
			labelFor(ItemManager.ITEM_DYNAMITE, 0);
			labelFor(ItemManager.ITEM_MISSILE, 0);
			labelFor(ItemManager.ITEM_NUCLEAR, 0);
			labelFor(ItemManager.ITEM_SUM, 1);
			labelFor(ItemManager.ITEM_HINT, 1);
			labelFor(ItemManager.ITEM_DYNAMITE, 1);
			labelFor(ItemManager.ITEM_MISSILE, 1);
			labelFor(ItemManager.ITEM_NUCLEAR, 1);
			labelFor(ItemManager.ITEM_SUM, 2);
			labelFor(ItemManager.ITEM_HINT, 2);
			labelFor(ItemManager.ITEM_DYNAMITE, 2);
			labelFor(ItemManager.ITEM_MISSILE, 2);
			labelFor(ItemManager.ITEM_NUCLEAR, 2);

			// Row order must match the positions handleCharge checks: the free small-gold row
			// first, then the two paid rows.
			ArrayList<ListDialogs.ListItem> itemList = new ArrayList<>();
			itemList.add(new ListDialogs.ListItem("+ "+ CurrencyFormatter.of(GoldStore.DEFAULT_GOLD).format())
				.setBadge(R.drawable.dia_gold_free)
					.setHint("Free").setIcon(R.drawable.gold_small));
			itemList.add(new ListDialogs.ListItem("+ "+ CurrencyFormatter.of(GoldStore.AD_GOLD_REWARD).format())
				.setBadge(R.drawable.dia_gold_pay1)
					.setHint(PriceLabels.get(context).build(999,1))
						.setIcon(R.drawable.gold_small));
			itemList.add(new ListDialogs.ListItem("+ "+ CurrencyFormatter.of(GoldStore.BIG_GOLD_REWARD).format())
				.setBadge(R.drawable.dia_gold_pay2)
					.setHint(PriceLabels.get(context).build(1990,2))
						.setIcon(R.drawable.gold_small));
			// Each call passes a fresh list, which is how showItems after a charge refreshes the
			// open dialog.
			layer.show("Buy Gold", 0, null, itemList);

			return this;
		}

		public GoldShop show() {layer.show(); return this;}

	} //GoldShop

} //GoldShopFactory
