/*
 * Shows a strip of five shop item slots with a gold counter, and lets the player use or buy items.
 * Tapping slot n calls purchaseItem(n): when the slot's badge is enabled, the item is used through
 * the game session. Otherwise a buy dialog opens, whose choices pay with gold, open a gold shop
 * when gold runs short, or grant items after a video. Slot badges read their counts from
 * ItemManager preferences and the counter reads GoldStore. update must run first to hand over the
 * session that taps are checked against.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.SessionHelper;
import com.base.main.GoldShopFactory;
import com.comm.anim.AnimationHelper;
import com.comm.game.ItemManager;
import com.comm.game.GoldStore;
import com.comm.init.FontProvider;
import com.comm.layer.ChoiceDialogFactory;
import com.solvetro.game.GameSessionFactory;
import com.brivodor.sound.SoundPlayer;
import com.lib.view.views.BaseView;
import com.lib.with.util.FlagUtil;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.wifi.home.free.R;

public class ShopPanelFactory {
	/**
	 * View over the gameview_item layout, built only through ShopPanelFactory.create.
	 */
	public static class ShopPanel extends BaseView {
		private OnItemUseListener listener;
		private GameSessionFactory.GameSession session;
        /**
         * Field initializers run after the BaseView constructor returns, so context and root are
         * already set when these bindings read them.
         */
        public ViewBinder.BoundView bottomBar = ViewBinder.bind(this.context, this.root, R.id.groBot);
        /**
         * Each slot is made visible with padding 3 and sends its click to purchaseItem with its
         * own number from 1 to 5.
         */
        public ViewBinder.BoundView itemSlot1 = ViewBinder.bindView(this.context, this.root, R.id.groItem1).setVisible().setPadding(3).setOnClick(new ViewBinder.BoundView.ClickListener() {
            @Override
            public void onClick() { ShopPanel.this.purchaseItem(1); }
        });
        public ViewBinder.BoundView itemSlot2 = ViewBinder.bindView(this.context, this.root, R.id.groItem2).setVisible().setPadding(3).setOnClick(new ViewBinder.BoundView.ClickListener() {
            @Override
            public void onClick() { ShopPanel.this.purchaseItem(2); }
        });
        public ViewBinder.BoundView itemSlot3 = ViewBinder.bindView(this.context, this.root, R.id.groItem3).setVisible().setPadding(3).setOnClick(new ViewBinder.BoundView.ClickListener() {
            @Override
            public void onClick() { ShopPanel.this.purchaseItem(3); }
        });
        public ViewBinder.BoundView itemSlot4 = ViewBinder.bindView(this.context, this.root, R.id.groItem4).setVisible().setPadding(3).setOnClick(new ViewBinder.BoundView.ClickListener() {
            @Override
            public void onClick() { ShopPanel.this.purchaseItem(4); }
        });
        public ViewBinder.BoundView itemSlot5 = ViewBinder.bindView(this.context, this.root, R.id.groItem5).setVisible().setPadding(3).setOnClick(new ViewBinder.BoundView.ClickListener() {
            @Override
            public void onClick() { ShopPanel.this.purchaseItem(5); }
        });

        private ShopPanel(Context context, ViewGroup root) {
			super(context, root, R.layout.gameview_item);
			// Fonts are applied here, after the field initializers have bound all five slot
			// fields.
			FontProvider.getFontApplier(this.context).applyLuckiestAll(this.itemSlot1).applyLuckiestAll(this.itemSlot2).applyLuckiestAll(this.itemSlot3).applyLuckiestAll(this.itemSlot4).applyLuckiestAll(this.itemSlot5);
		}

        /**
         * Sends 0 before a buy dialog opens and 1 after a purchase or reward changes counts; does
         * nothing when no listener is set.
         */
        private void notifyListener(int which) {
			if (this.listener != null) {
				this.listener.onUse(which);
			}
		}

		/**
		 * Redraws one slot's badge with the count in ItemManager's text color. A count of zero or
		 * less replaces the text with "+" and disables the badge, and purchaseItem later reads
		 * that flag to choose between using and buying. The id must be 1 to 5, since getItemData
		 * returns null for other ids.
		 */
		private void refreshItem(int id) {
            ItemManager.ItemInfo item = getItemData(id);
			item.getExtra().setText("" + item.getCount()).setTextColor(ItemManager.getPrefs(this.context).getTextColor());
            boolean enabled = item.getCount() > 0;
            ViewBinder.BoundView extra = item.getExtra();
            if (!enabled) {
				extra = extra.setText("+");
			}
            extra.setEnabled(enabled);
		}

        /**
         * Builds a fresh ItemInfo for the id and attaches that slot's view as its extra, so
         * callers reach the badge through getExtra; ids outside 1 to 5 return null.
         */
        private ItemManager.ItemInfo getItemData(int item) {
            ItemManager.ItemInfo info;
            ViewBinder.BoundView slot;
            if (item == 1) {
				info = ItemManager.getPrefs(this.context).createItem(item);
				slot = this.itemSlot1;
			} else if (item == 2) {
				info = ItemManager.getPrefs(this.context).createItem(item);
				slot = this.itemSlot2;
			} else if (item == 3) {
				info = ItemManager.getPrefs(this.context).createItem(item);
				slot = this.itemSlot3;
			} else if (item == 4) {
				info = ItemManager.getPrefs(this.context).createItem(item);
				slot = this.itemSlot4;
			} else if (item == 5) {
				info = ItemManager.getPrefs(this.context).createItem(item);
				slot = this.itemSlot5;
			} else {
				return null;
			}
			return info.withExtra(slot);
		}

        /**
         * Taps are ignored while the session is busy. purchaseItem reads session, so update must
         * run before the first tap.
         */
        private void purchaseItem(final int id) {
			if (this.session.isBusy()) {
				return;
			}
			// Sound 1 plays for every accepted tap, before the choice between using and buying.
			SoundPlayer.getInstance(this.context).play(1);
            // An enabled badge means the count is above zero, so the tap uses the item. The slot
            // redraws only when tapItem reports success.
            if (getItemData(id).getExtra().isEnabled()) {
				if (this.session.tapItem(id)) {
					refreshItem(id);
					return;
				}
				return;
			}
			// Reached only when the badge is disabled, that is when the count is zero, so the buy
			// dialog is offered instead.
			notifyListener(0);
			final ItemManager.ItemInfo item = ItemManager.getPrefs(this.context).createItem(id);
			ChoiceDialogFactory.ChoiceData dialogData = new ChoiceDialogFactory.ChoiceData(item.getName(), "Buy").setFirstText(item.getNameWithPrice() + "\n" + StringUtil.getString(this.context, R.string.buy)).setThirdIcon(R.drawable.gold_small).setFourthText("" + item.getMaxStockText());
			ChoiceDialogFactory.createChoiceDialog(this.context, true, 0).setData(dialogData).setListener(new ChoiceDialogFactory.ChoiceDialog.ChoiceListener() {
				@Override
				public void onResult(int choice) {
					// Choice 2 pays with gold; a successful spend adds to the item count and falls
					// through to the shared refresh below.
					if (choice == 2) {
                        SoundPlayer.getInstance(ShopPanel.this.context).play(0);
                        if (GoldStore.getPrefs(ShopPanel.this.context).spendGold(item.getMaxStock())) {
                            ItemManager.getPrefs(ShopPanel.this.context).addItemCount(item.getId(), item.getPrice());
                        } else {
                            // When the spend fails, a gold shop opens instead, and its own choice
                            // 2 triggers the same notify and refresh.
                            GoldShopFactory.create(ShopPanel.this.context).setListener(new GoldShopFactory.GoldShop.OnGoldSelectedListener() {
                                @Override
                                public void onSelected(int choice2) {
                                    if (choice2 == 2) {
                                        ShopPanel.this.notifyListener(1);
                                        ShopPanel.this.refreshItems();
                                    }
                                }
                            }).showItems().show();
                            // Returns so that the shared refresh below does not run while the gold
                            // shop is open.
                            return;
                        }
                    } else if (choice == 3 && SessionHelper.videoReady) {
                        // Choice 3 counts only when SessionHelper reports a video ready, and it
                        // grants 50 of the item without spending gold.
                        ItemManager.getPrefs(ShopPanel.this.context).addItemCount(item.getId(), 50);
                    } else {
                        // Any other choice, including 3 without a ready video, closes with no
                        // change and no refresh.
                        return;
                    }
                    // Both successful branches meet here to tell the listener that counts changed
                    // and to redraw all five slots.
                    ShopPanel.this.notifyListener(1);
                    ShopPanel.this.refreshItems();
                }
            }).show();
		}

        private void animateItem(final int id) {
            ViewBinder.BoundView extraView = getItemData(id).getExtra();
            AnimationHelper.create(this.context).animate(extraView, 0.3d, new AnimationHelper.Animation.AnimationEndListener() {
                @Override
                public void onEnd(int i) {
                    ShopPanel.this.refreshItem(id);
                }
            });
		}

		/**
		 * Returns this so the call can be chained after create.
		 */
		public ShopPanel setListener(OnItemUseListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Phases 1 and 5 redraw the bottom bar, which also redraws the
		 * items, and phase 2 redraws the items.
		 */
		public void update(int phase, int result, GameSessionFactory.GameSession session) {
			// The session is replaced on every call, so the busy check in purchaseItem uses
			// whichever session was passed last.
			this.session = session;
			if (FlagUtil.of(phase).has(1)) {
				refreshBottom();
			}
			if (FlagUtil.of(phase).has(2)) {
				refreshItems();
			}
			if (FlagUtil.of(phase).has(5)) {
				refreshBottom();
			}
		}

		public void onRelease() {
		}

		/**
		 * Sets the gold counter from GoldStore, then redraws every slot so the badges match the
		 * stored counts.
		 */
		public void refreshBottom() {
            this.bottomBar.setGoldCount(GoldStore.getPrefs(this.context).getGold());
            refreshItems();
		}

		/**
		 * Slots refresh in order 1 to 5, and each one reads ItemManager afresh.
		 */
		public void refreshItems() {
			refreshItem(1);
			refreshItem(2);
			refreshItem(3);
			refreshItem(4);
			refreshItem(5);
		}

		/**
		 * Receives 0 or 1 from notifyListener.
		 */
		public interface OnItemUseListener {
			void onUse(int i);
		}
	}

	/**
	 * Not instantiable; create is the only way to build a panel.
	 */
	private ShopPanelFactory() {
	}

    public static ShopPanel create(Context context, ViewGroup root) {
        return new ShopPanel(context, root);
    }
}
