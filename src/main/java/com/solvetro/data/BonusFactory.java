/*
 * Decides whether a 7-by-5 board still has a scoring group or the session must end. checkFinish
 * blocks negative slots and session-locked positions in a GridSearch, then searches either bounded
 * groups in mode 1 or all groups otherwise. Each search result goes to handleResult. A qualifying
 * group's cells are marked with level 1 in mode 1, and the listener is told. A result with code 0
 * ends the session. A board with every position blocked ends the session as cleared without any
 * search.
 */
package com.solvetro.data;

import android.content.Context;

import com.comm.game.StageManager;
import com.solvetro.alpha.TypingStage;
import com.solvetro.game.GameSessionFactory;
import com.solvetro.game.GameState;
import com.lib.with.ctil.GridSearch;

import java.util.ArrayList;

public class BonusFactory {

    private BonusFactory() {
    }

    public static class BonusChecker {

        /**
         * In mode 1 it is called with 0 once for each group that qualifies.
         */
        public interface Listener {
            void onStep(int count);
        }

        /**
         * Read only when the search reports code 0, to look up the current stage.
         */
        private Context context;

        private Listener listener;

        private BonusChecker(Context ctx) {
            this.context = ctx;
        }

        // Code 1: a group counts when its type ids add up to a non-zero multiple of 10. Code 0: no group left, the session ends.
        private boolean handleResult(int code, GridSearch.Group group, ArrayList<GridCell> cells, int mode, GameSessionFactory.GameSession session) {
            // A code of 1 with a null group, or any other code, returns false.
            if (code == 1 && group != null) {
                ArrayList<Integer> cellIndexes = group.getCells();
                int sum = 0;
                for (int i = 0; i < cellIndexes.size(); i++) {
                    sum += cells.get(cellIndexes.get(i)).getTypeId();
                }
                // A non-zero sum rules out an all-zero group. A sum of 20 passes.
                if (sum != 0 && sum % 10 == 0) {
                    for (int i = 0; i < cellIndexes.size(); i++) {
                        if (mode == 1) {
                            cells.get(cellIndexes.get(i)).setLevel(1);
                        }
                    }
                    // Fires once per group, after all of its cells are marked.
                    if (mode == 1) {
                        notifyListener(0);
                    }
                    return true;
                }
            } else if (code == 0) {
                // Ends with EndNoWay when the current stage maps to no GameState, and with
                // EndClear otherwise.
                session.endWith(GameState.fromStage(StageManager.getPrefs(context).getCurrentStage()) == null ? TypingStage.EndNoWay : TypingStage.EndClear);
                return true;
            }
            return false;
        }

        /**
         * A null listener is skipped, so setListener is optional.
         */
        private void notifyListener(int count) {
            if (listener != null) {
                listener.onStep(count);
            }
        }

        public void checkFinish(final GameSessionFactory.GameSession session, final int mode, final ArrayList<GridCell> cells) {
            // List position i is passed to the search as index i, so the list should hold no more
            // than the 35 cells of 7 rows by 5 columns.
            int cols = 5;
            int rows = 7;
            GridSearch.Search search = GridSearch.create(rows, cols);
            for (int i = 0; i < cells.size(); i++) {
                if (cells.get(i).isNegativeSlot()) {
                    search.block(i);
                }
                if (session.isLocked(i)) {
                    search.block(i);
                }
            }
            // Blocking happens first, so a board with nothing left to search ends as cleared and
            // handleResult never runs.
            if (search.isAllBlocked()) {
                session.endWith(TypingStage.EndClear);
            } else {
                // Mode 1 searches groups with the bounds 2 and cols - 1. Other modes use
                // findAll.
                if (mode == 1) {
                    search.findGroups(2, cols - 1, new GridSearch.Search.Callback() {
                        @Override
                        public boolean onResult(int code, GridSearch.Group group) {
                            return handleResult(code, group, cells, mode, session);
                        }
                    });
                } else {
                    search.findAll(true, new GridSearch.Search.Callback() {
                        @Override
                        public boolean onResult(int code, GridSearch.Group group) {
                            return handleResult(code, group, cells, mode, session);
                        }
                    });
                }
            }
        }

        public BonusChecker setListener(Listener l) {
            this.listener = l;
            return this;
        }
    }

    public static BonusChecker create(Context ctx) {
        return new BonusChecker(ctx);
    }
}
