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
     * Stage 0 means none. Stages 3, 4 and 5 count as special, and 1 and 2 are reward targets. The
     * session field is set by selectStage or applyRewards before any helper uses it.
     */
    public class ProgressTracker {
        private Context context;
        private int stage;
        private GameSession session;

        private ProgressTracker(Context ctx) {
            context = ctx;
        }

        /**
         * Shows the result as finished, puts the stage back to 0 and clears the busy flag on
         * screen.
         */
        private void finishStage(GameSession session, int current) {
            session.getScreen().showResult(current, true);
            resetStage();
            session.markBusy(false);
        }

        /**
         * Choosing the current stage again closes it and returns false. Any other target is shown,
         * stored and pushed to the screen.
         */
        private boolean advanceTo(int target) {
            int current = getStage();
            if (current == target) {
                session.resume();
                finishStage(session, current);
                return false;
            }
            session.getScreen().showResult(target, false);
            setStage(target);
            session.getScreen().updateGame(session);
            return true;
        }

        /**
         * The item is used before the stage is changed and recorded. Always returns true.
         */
        private boolean rewardOne(GameSession session, int target) {
            session.useItem(1);
            setStage(target);
            ItemManager.getPrefs(context).consumeItem(target);
            return true;
        }

        private boolean rewardEnd(GameSession session, int target) {
            session.getScreen().hideOverlay();
            setStage(target);
            ItemManager.getPrefs(context).consumeItem(target);
            return true;
        }

        public ProgressTracker reset() {
            stage = 0;
            return this;
        }

        /**
         * From a non-special stage, targets 1 and 2 apply only when they differ from the current
         * stage, and any other target pauses first. From a special stage, 1 or 2 first resume and
         * finish the special stage, which resets it to 0, before the reward sets the new stage.
         */
        public boolean selectStage(GameSession session, int target) {
            this.session = session;
            int current = getStage();
            boolean special = RangeCheck.of(current).contains(3, 4, 5);
            if (!special) {
                if (target == 1) {
                    if (current != target) {
                        return rewardEnd(session, target);
                    }
                } else if (target == 2) {
                    if (current != target) {
                        return rewardOne(session, target);
                    }
                } else {
                    session.pause();
                    return advanceTo(target);
                }
                return false;
            }

            if (!RangeCheck.of(target).contains(1, 2)) {
                return advanceTo(target);
            }

            if (target == 1) {
                session.resume();
                finishStage(session, current);
                return rewardEnd(session, target);
            } else if (target == 2) {
                session.resume();
                finishStage(session, current);
                return rewardOne(session, target);
            }
            return false;
        }

        /**
         * The stage is recorded before finishStage resets it to 0. For stages 3 to 5, only the
         * first tile is locked and given a slot. An empty tile list skips that step but still
         * finishes.
         */
        public void applyRewards(GameSession session, BoardState state) {
            this.session = session;
            ItemManager.getPrefs(context).consumeItem(getStage());
            ArrayList<GridCell> cells = state.getTiles();
            if (cells.size() > 0) {
                if (getStage() == 3) {
                    cells.get(0).setLocked(1);
                    cells.get(0).setSlot(0);
                } else if (getStage() == 4) {
                    cells.get(0).setLocked(1);
                    cells.get(0).setSlot(ResultCodes.getChecker().getAltCode());
                } else if (getStage() == 5) {
                    cells.get(0).setLocked(1);
                    cells.get(0).setSlot(ResultCodes.getChecker().getNoneCode());
                }
            }
            finishStage(session, getStage());
        }

        public int getStage() {
            return stage;
        }

        public boolean isSpecial() {
            return RangeCheck.of(getStage()).contains(3, 4, 5);
        }

        public void setStage(int i) {
            stage = i;
        }

        public void resetStage() {
            setStage(0);
        }
    }
}
