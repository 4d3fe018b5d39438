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

/**
 * Factory for the gold purchase dialog. Each completed charge grants gold, rebuilds the list and
 * notifies the listener with code 2.
 */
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
				@Override public void onResult(int listID, int position)
				{
					// List IDs 1 and 9 go straight to the listener. ID 5 is an item tap whose
					// position selects the charge type, and other IDs are ignored.
					if ((listID == 1)
					|| (listID == 9))
					{
						notifyListener(listID);
					}
					else if (listID == 5)
					{
						handleCharge(position);
					}
				}
			});

		} //makeLayer()

		private void handleCharge(int position)
		{
			// Position 0 uses a rewarded ad that reports success as 1. Positions 1 and 2 use
			// interstitial calls that report success as 2.
			if (position == 0)
			{
				FireEvents.get(context).logChargeAd();
				RewardedAd.get(context).prepare().show(new RewardedAd.Callbacks.Reward() {
					@Override public void onResult(int result)
					{
						if (result == 1)
						{
							GoldStore.getPrefs(context).addSmallGold();
							// Gold is granted before notifyListener(2), so a listener that
							// refreshes reads the new balance.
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
		 * Price by position: 0 gives 1, 1 gives the item price and 2 gives three times it. For
		 * example, price 100 gives 1, 100 and 300, and any other position gives 0.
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
		 * Positions outside 0 to 2 return an empty string.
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
		 * Rewrites the stored charge of items 1 to 5 for the position just paid. For example,
		 * after position 2 each charge becomes three times the item's price.
		 */
		private void resetCharges(int position)
		{
			updateCharge(1, position);
			updateCharge(2, position);
			updateCharge(3, position);
			updateCharge(4, position);
			updateCharge(5, position);

		} //resetCharges()

		private void updateCharge(int id, int position)
		{
			ItemManager.ItemInfo item = ItemManager.getPrefs(context).createItem(id);
			int price = priceFor(item, position);

			ItemManager.getPrefs(context).setCharge(item.getId(), price);
		}

		/**
		 * Lists three packs, +500 free, +3000 and +10000, at list positions 0, 1 and 2, which
		 * handleCharge receives.
		 */
		public GoldShop showItems()
		{
			labelFor(1, 0);
			labelFor(2, 0);
			labelFor(3, 0);
			labelFor(4, 0);
			labelFor(5, 0);
			labelFor(1, 1);
			labelFor(2, 1);
			labelFor(3, 1);
			labelFor(4, 1);
			labelFor(5, 1);
			labelFor(1, 2);
			labelFor(2, 2);
			labelFor(3, 2);
			labelFor(4, 2);
			labelFor(5, 2);

			ArrayList<ListDialogs.ListItem> itemList2 = new ArrayList<>();
			itemList2.add(new ListDialogs.ListItem("+ "+ CurrencyFormatter.of(500.0).format())
				.setBadge(R.drawable.dia_gold_free)
					.setHint("Free").setProgress(R.drawable.gold_small));
			itemList2.add(new ListDialogs.ListItem("+ "+ CurrencyFormatter.of(3000.0).format())
				.setBadge(R.drawable.dia_gold_pay1)
					.setHint(PriceLabels.get(context).build(999,1))
						.setProgress(R.drawable.gold_small));
			itemList2.add(new ListDialogs.ListItem("+ "+ CurrencyFormatter.of(10000.0).format())
				.setBadge(R.drawable.dia_gold_pay2)
					.setHint(PriceLabels.get(context).build(1990,2))
						.setProgress(R.drawable.gold_small));
			layer.show("Buy Gold", 0, null, itemList2);

			return this;
		}

		/**
		 * Presents the dialog. showItems must fill it first, as openGoldShop does.
		 */
		public GoldShop show() {layer.show(); return this;}

	} //GoldShop

} //GoldShopFactory
