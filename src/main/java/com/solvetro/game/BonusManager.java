/*
 * Tracks a bonus counter, a stage number that stops advancing at 6, and a bonus count. getState
 * lazily creates a single BonusManager but builds a new BonusState on every call, so no two
 * callers share counter values. consume and refillIfLow both move the stage forward through
 * advanceStage. When the stage they start from is 6, remaining drops to 0 instead.
 */
package com.solvetro.game;

import android.content.Context;

public class BonusManager {
    private static BonusManager instance;

    private BonusManager() {

    }

    private BonusState createState(Context ctx) {
        return new BonusState(ctx);
    }

    /**
     * BonusState is an inner class, so the shared manager instance is only needed to construct it;
     * it holds none of the state.
     */
    public static BonusState getState(Context ctx) {
        if (instance == null) {
            instance = new BonusManager();
        }
        return instance.createState(ctx);
    }

    public class BonusState {
        private int remaining;
        private int stage;
        private int bonusCount;
        private Context context;

        private BonusState(Context ctx) {
            context = ctx;
        }

        /**
         * Refills only when remaining is at or below max. Moving past fromStage sets remaining to
         * max, and fromStage 6 sets it to 0. Example: remaining 3 and refillIfLow(2) give stage 3
         * and remaining 7.
         */
        private void updateRemaining(int max, int fromStage) {
            if (remaining <= max) {
                remaining = advanceStage(fromStage) ? max : 0;
            }
        }

        // Moves to the stage after the given one; stage 6 is the last.
        private boolean advanceStage(int start) {
            if (start == 6) {
                return false;
            }
            stage = start + 1;
            return true;
        }

        /**
         * Steps forward from the current stage and takes one from remaining, never going below 0.
         * Example: stage 2 and remaining 1 give stage 3 and remaining 0. At stage 6 the stage
         * stays the same and remaining becomes 0.
         */
        public void consume() {
            if (advanceStage(stage)) {
                --remaining;
                if (remaining < 0) {
                    remaining = 0;
                }
                return;
            }
            remaining = 0;
        }

        public void refillIfLow(int fromStage) {
            updateRemaining(GameSessionFactory.BONUS_REFILL_MAX, fromStage);
        }

        /**
         * Stage keeps its value. Returns this so the call can be chained after getState.
         */
        public BonusState reset() {
            remaining = 0;
            bonusCount = 0;
            return this;
        }

        public int getRemaining() {
            return remaining;
        }

        public int getStage() {
            return stage;
        }

        public int getBonusCount() {
            return bonusCount;
        }

        public void setRemaining(int i) {
            remaining = i;
        }

        public void setStage(int i) {
            stage = i;
        }

        public void setBonusCount(int i) {
            bonusCount = i;
        }
    }
}
