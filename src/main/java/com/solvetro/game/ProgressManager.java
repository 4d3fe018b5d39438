package com.solvetro.game;

import android.content.Context;

import com.comm.game.ItemManager;
import com.solvetro.data.BoardFactory.BoardState;
import com.solvetro.data.GridCell;
import com.solvetro.data.ResultCodes;
import com.solvetro.game.GameSessionFactory.GameSession;
import com.lib.with.util.RangeCheck;

import java.util.ArrayList;

public class ProgressManager {
    private static ProgressManager instance;

    private ProgressManager() {

    }

    private ProgressTracker createTracker(Context ctx) {
        return new ProgressTracker(ctx);
    }

    public static ProgressTracker getTracker(Context ctx) {
        if (instance == null) {
            instance = new ProgressManager();
        }
        return instance.createTracker(ctx);
    }

    /**
     * Active item 0 means none. Items 3, 4 and 5 count as special, and 1 and 2 are reward targets.
     * The session field is set by selectItem or applyRewards before any helper uses it.
     */
    public class ProgressTracker {
        private Context context;
        private int activeItem;
        private GameSession session;

        private ProgressTracker(Context ctx) {
            context = ctx;
        }

        /**
         * Shows the result as finished, puts the active item back to 0 and clears the busy flag on
         * screen.
         */
        private void finishItem(GameSession session, int current) {
            session.getScreen().showResult(current, true);
            clearActiveItem();
            session.markBusy(false);
        }

        /**
         * Choosing the active item again closes it and returns false. Any other target is shown,
         * stored and pushed to the screen.
         */
        private boolean advanceTo(int target) {
            int current = getActiveItem();
            if (current == target) {
                session.resume();
                finishItem(session, current);
                return false;
            }
            session.getScreen().showResult(target, false);
            setActiveItem(target);
            session.getScreen().updateGame(session);
            return true;
        }

        /**
         * The item is used before the active item is changed and recorded. Always returns true.
         */
        private boolean rewardOne(GameSession session, int target) {
            session.useItem(1);
            setActiveItem(target);
            ItemManager.getPrefs(context).consumeItem(target);
            return true;
        }

        private boolean rewardEnd(GameSession session, int target) {
            session.getScreen().hideOverlay();
            setActiveItem(target);
            ItemManager.getPrefs(context).consumeItem(target);
            return true;
        }

        public ProgressTracker reset() {
            activeItem = 0;
            return this;
        }

        /**
         * From a non-special item, targets 1 and 2 apply only when they differ from the active
         * item, and any other target pauses first. From a special item, 1 or 2 first resume and
         * finish the special item, which resets it to 0, before the reward sets the new item.
         */
        public boolean selectItem(GameSession session, int target) {
            this.session = session;
            int current = getActiveItem();
            boolean special = RangeCheck.of(current).contains(ItemManager.ITEM_DYNAMITE, ItemManager.ITEM_MISSILE, ItemManager.ITEM_NUCLEAR);
            if (!special) {
                if (target == ItemManager.ITEM_SUM) {
                    if (current != target) {
                        return rewardEnd(session, target);
                    }
                } else if (target == ItemManager.ITEM_HINT) {
                    if (current != target) {
                        return rewardOne(session, target);
                    }
                } else {
                    session.pause();
                    return advanceTo(target);
                }
                return false;
            }

            if (!RangeCheck.of(target).contains(ItemManager.ITEM_SUM, ItemManager.ITEM_HINT)) {
                return advanceTo(target);
            }

            if (target == ItemManager.ITEM_SUM) {
                session.resume();
                finishItem(session, current);
                return rewardEnd(session, target);
            } else if (target == ItemManager.ITEM_HINT) {
                session.resume();
                finishItem(session, current);
                return rewardOne(session, target);
            }
            return false;
        }

        /**
         * The item is recorded before finishItem resets it to 0. For items 3 to 5, only the
         * first tile is locked and given a slot. An empty tile list skips that step but still
         * finishes.
         */
        public void applyRewards(GameSession session, BoardState state) {
            this.session = session;
            ItemManager.getPrefs(context).consumeItem(getActiveItem());
            ArrayList<GridCell> cells = state.getTiles();
            if (cells.size() > 0) {
                if (getActiveItem() == ItemManager.ITEM_DYNAMITE) {
                    cells.get(0).setLocked(1);
                    cells.get(0).setSlot(0);
                } else if (getActiveItem() == ItemManager.ITEM_MISSILE) {
                    cells.get(0).setLocked(1);
                    cells.get(0).setSlot(ResultCodes.getChecker().getAltCode());
                } else if (getActiveItem() == ItemManager.ITEM_NUCLEAR) {
                    cells.get(0).setLocked(1);
                    cells.get(0).setSlot(ResultCodes.getChecker().getNoneCode());
                }
            }
            finishItem(session, getActiveItem());
        }

        public int getActiveItem() {
            return activeItem;
        }

        public boolean isSpecial() {
            return RangeCheck.of(getActiveItem()).contains(ItemManager.ITEM_DYNAMITE, ItemManager.ITEM_MISSILE, ItemManager.ITEM_NUCLEAR);
        }

        public void setActiveItem(int item) {
            activeItem = item;
        }

        public void clearActiveItem() {
            setActiveItem(0);
        }
    }
}
