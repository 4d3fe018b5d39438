/*
 * Builds the start screen with a bonus box, three start buttons and two leaderboard buttons. The
 * buttons are field initializers, which Java runs after the BaseView constructor and before the
 * constructor body, so they already exist when fonts are applied. Start buttons 2 and 3 go through
 * startMode, which writes the mode and stage to preferences and asks for a difficulty before
 * GameAct is sent message 1. Button 1 opens the mission list. showBonus grants three rolled items,
 * resets the bonus store and calls refreshButtons, which redraws the bonus and stage labels from
 * preferences.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.SessionHelper;
import com.comm.fire.FireManager;
import com.comm.game.BonusStore;
import com.comm.game.DifficultyStore;
import com.comm.game.GooglePlayManager;
import com.comm.game.ItemManager;
import com.comm.game.StageManager;
import com.comm.init.FontProvider;
import com.comm.layer.BonusDialogFactory;
import com.comm.layer.ChoiceDialogFactory;
import com.comm.layer.ListDialogs;
import com.solvetro.act.GameAct;
import com.lib.view.views.BaseView;
import com.lib.with.util.Notifier;
import com.lib.with.util.StringUtil;
import com.lib.with.util.ValueMatcher;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class StartView {
    private StartView() { }

    public static StartPanel create(Context context, ViewGroup parent) {
        return new StartPanel(context, parent);
    }

    public static class StartPanel extends BaseView {
        private StartListener listener;

        private StartPanel(Context context, ViewGroup parent) {
            super(context, parent, R.layout.mainview_start);

            // Applied to the bonus button and the three start buttons. The two rank buttons are
            // not passed here.
            FontProvider.getFontApplier(context)
                    .applyLuckiestAll(startButton1)
                    .applyLuckiestAll(startButton2)
                    .applyLuckiestAll(startButton3)
                    .applyLuckiestAll(bonusButton);
        }

        public interface StartListener {
            void onSelect(int result);
        }

        private void notifyListener(int result) {
            if(listener != null) {
                listener.onSelect(result);
            }
        }

        /**
         * Returns this so the call can be chained after create.
         */
        public StartPanel setListener(StartListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * When the bonus is full, the box shows the open image and the text "open". Otherwise it
         * shows the closed box with the store's bonus label. Start buttons 2 and 3 show the stored
         * stage for types 0 and 1, the same types that startMode writes. The constructor does not
         * call this method.
         */
        public void refreshButtons() {
            if (BonusStore.getPrefs(context).isBonusFull()) {
                bonusButton.setLabel("Bonus")
                        .setText("open")
                        .setImage(R.drawable.box_open);
            } else {
                bonusButton.setLabel("Bonus")
                        .setText(BonusStore.getPrefs(context).getBonusLabel())
                        .setImage(R.drawable.box_close);
            }
            startButton2.setLabel(StageManager.getPrefs(context).getStage(0));
            startButton3.setLabel(StageManager.getPrefs(context).getStage(1));
        }

        /**
         * A tap opens the bonus only when it is full and otherwise shows the no_bonus notice. A
         * long press checks SessionHelper.ready at the time of the press and, when it is true,
         * opens the bonus whether or not it is full.
         */
        public BoundView bonusButton =
                ViewBinder.bind(context, root, R.id.groBonus).asButton()
                        .onClick(new BoundView.ClickListener() {
                            @Override
                            public void onClick() {
                                if (BonusStore.getPrefs(context).isBonusFull()) {
                                    showBonus();
                                    return;
                                }
                                ChoiceDialogFactory.createChoiceDialog(context, true, 0)
                                        .setSimpleData("Bonus", StringUtil.get(context, R.string.no_bonus), "Yes")
                                        .show();
                            } })
                        .onLongClick(new BoundView.LongClickListener() {
                            @Override
                            public boolean onLongClick() {
                                if (SessionHelper.ready) {
                                    showBonus();
                                }
                                return true; }
                        });

        /**
         * Each of the three rolled items is added to the item store before the dialog appears, so
         * the items are kept however the dialog is closed. Each row shows the count, "x" and the
         * item image, so a roll of 3 reads 3 x. The bonus is then reset, and refreshButtons
         * redraws the box from the reset store.
         */
        private void showBonus() {
            ItemManager.ItemInfo item1 = ItemManager.getPrefs(context).rollItem();
            ItemManager.ItemInfo item2 = ItemManager.getPrefs(context).rollItem();
            ItemManager.ItemInfo item3 = ItemManager.getPrefs(context).rollItem();
            ItemManager.getPrefs(context).addItemCount(item1.getId(), item1.getCount());
            ItemManager.getPrefs(context).addItemCount(item2.getId(), item2.getCount());
            ItemManager.getPrefs(context).addItemCount(item3.getId(), item3.getCount());
            BonusDialogFactory.BonusData bonusData = new BonusDialogFactory.BonusData("Bonus", "Yes");
            bonusData.setRow1Title("" + item1.getCount());
            bonusData.setRow1Body("x");
            bonusData.setRow1Icon(item1.getImageRes());
            bonusData.setRow2Title("" + item2.getCount());
            bonusData.setRow2Body("x");
            bonusData.setRow2Icon(item2.getImageRes());
            bonusData.setRow3Title("" + item3.getCount());
            bonusData.setRow3Body("x");
            bonusData.setRow3Icon(item3.getImageRes());
            BonusDialogFactory.createBonusDialog(context, true).setData(bonusData, true).show();
            BonusStore.getPrefs(context).resetBonus();
            refreshButtons();
        }

        /**
         * Creates a new MissionDialog on each tap. load() fills it before show() displays it.
         */
        public BoundView startButton1 =
                ViewBinder.bind(context, root, R.id.groStart1).asButton().setTier(1)
                        .onClick(new BoundView.ClickListener() {
                            @Override
                            public void onClick() {
                                MissionDialog.create(context).load().show();
                            } });

        /**
         * Mode 0 with goal 11. setStage stores the goal, which refreshButtons later shows on this
         * button through getStage(0).
         */
        public BoundView startButton2 =
                ViewBinder.bind(context, root, R.id.groStart2).asButton().setTier(1)
                        .onClick(new BoundView.ClickListener() {
                            @Override
                            public void onClick() {
                                StartPanel.this.startMode(0, 11);
                            } });

        /**
         * Opens the leaderboard for type. Any callback result other than 2 shows the login toast.
         */
        private void startRank(int type) {
            GooglePlayManager.getGame(context).openLeaderboard(type, new GooglePlayManager.GooglePlayGame.GooglePlayCallback() {
                @Override
                public void onResult(int result) {
                    if (result != 2) {
                        GooglePlayManager.getGame(context).showLoginToast();
                    }
                } });
        }

        /**
         * Mode 1 with goal 1111, which refreshButtons later shows on this button through
         * getStage(1).
         */
        public BoundView startButton3 =
                ViewBinder.bind(context, root, R.id.groStart3).asButton().setTier(1)
                        .onClick(new BoundView.ClickListener() {
                            @Override
                            public void onClick() {
                                StartPanel.this.startMode(1, 1111);
                            } });

        public BoundView rankButton2 =
                ViewBinder.bind(context, root, R.id.groRank2).asLabel()
                        .onClick(new BoundView.ClickListener() {
                            @Override
                            public void onClick() {
                                StartPanel.this.startRank(0);
                            } });

        public BoundView rankButton3 =
                ViewBinder.bind(context, root, R.id.groRank3).asLabel()
                        .onClick(new BoundView.ClickListener() {
                            @Override
                            public void onClick() {
                                StartPanel.this.startRank(1);
                            } });

        /**
         * Mode, current stage and goal are written before difficulty is asked. They stay changed
         * even if the picker closes without a choice. GameAct gets message 1 only for results
         * matched by inRange(ITEM_CLICK, ITEM_BTN, ITEM_BTN_3).
         */
        private void startMode(int type, int goal) {
            FireManager.getInstance(context).setMode(type);
            StageManager.getPrefs(context).setCurrentGame(type);
            StageManager.getPrefs(context).setStage(type, goal);
            // Rows are listed in order from easy to extreme, with one to five star images. The
            // chosen row's index is what reaches setDifficulty.
            ArrayList<ListDialogs.ListItem> difficulties = new ArrayList<>();
            difficulties.add(new ListDialogs.ListItem(DifficultyStore.getPrefs(context).getDifficultyName(DifficultyStore.DIFF_EASY)).setStars(R.drawable.btn_star1));
            difficulties.add(new ListDialogs.ListItem(DifficultyStore.getPrefs(context).getDifficultyName(DifficultyStore.DIFF_MEDIUM)).setStars(R.drawable.btn_star2));
            difficulties.add(new ListDialogs.ListItem(DifficultyStore.getPrefs(context).getDifficultyName(DifficultyStore.DIFF_HARD)).setStars(R.drawable.btn_star3));
            difficulties.add(new ListDialogs.ListItem(DifficultyStore.getPrefs(context).getDifficultyName(DifficultyStore.DIFF_VERY_HARD)).setStars(R.drawable.btn_star4));
            difficulties.add(new ListDialogs.ListItem(DifficultyStore.getPrefs(context).getDifficultyName(DifficultyStore.DIFF_EXTREME)).setStars(R.drawable.btn_star5));
            ListDialogs.create(context, true, 4)
                    .setListener(new ListDialogs.ListDialog.ListItemListener() {
                        @Override
                        public void onResult(int result, int selection) {
                            if (ValueMatcher.of(result).inRange(ITEM_CLICK, ITEM_BTN, ITEM_BTN_3)) {
                                // Stores the row index, from 0 for the first row up to 4 for
                                // extreme, not a DIFF_ constant.
                                DifficultyStore.getPrefs(context).setDifficulty(selection);
                                Notifier.of(context, GameAct.class).send(1);
                            }
                        } })
                    .showSimple("Select Mode", null, difficulties)
                    .show();
        }
    }
}
