/*
 * Walks the current chapter's levels as a stair, spending each level's weight in steps before
 * moving on. begin loads the chapter list, sums the weights into totalWeight and starts on the
 * first level. nextStep is called once per finished round and returns true once the list runs out.
 * After that, current is null and every getter returns its fallback value. Progress is the count
 * of steps taken divided by the total weight.
 */
package com.solvetro.game;

import android.content.Context;

import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class StairManager {
    private static StairManager instance;

    private StairManager() {

    }

    private StairTracker createTracker(Context ctx) {
        return new StairTracker(ctx);
    }

    public static StairTracker getTracker(Context ctx) {
        if (instance == null) {
            instance = new StairManager();
        }
        return instance.createTracker(ctx);
    }

    public class StairTracker {
        private Context context;
        private ArrayList<GameLevel> levels = new ArrayList<GameLevel>();
        private GameLevel current;
        private int totalWeight;
        private int stepsLeft;
        private int doneCount;

        private StairTracker(Context ctx) {
            context = ctx;
        }

        /**
         * Finds current by identity and returns the level after it. Returns null at the end of the
         * list or when current is not in it.
         */
        private GameLevel nextLevel() {
            for (int i = 0; i < levels.size(); i++) {
                GameLevel level = levels.get(i);
                if (level != current) {
                    continue;
                }
                if (i + 1 < levels.size()) {
                    return levels.get(i + 1);
                }
                return null;
            }
            return null;
        }

        public StairTracker begin() {
            levels = GameLevel.listForCurrentChapter(context);
            for (int i = 0; i < levels.size(); i++) {
                totalWeight += levels.get(i).getWeight();
            }
            // The chapter list must not be empty, since get(0) on an empty list throws.
            current = levels.get(0);
            stepsLeft = current.getWeight();
            return this;
        }

        /**
         * Example for chapter 2, with weights 1, 1, 1, 2, 2 (total 7): the first three calls move
         * to Level14. The fourth counts down on Level14 and the fifth moves to Level15. The sixth
         * counts down and the seventh runs out and returns true, leaving doneCount at 7.
         */
        public boolean nextStep() {
            if (current == null) {
                // Past the end, calls keep returning true without adding to doneCount.
                return true;
            }
            ++doneCount;
            if (stepsLeft <= 1) {
                current = nextLevel();
                if (current == null) {
                    return true;
                }
                stepsLeft = current.getWeight();
            } else {
                --stepsLeft;
            }
            return false;
        }

        public int currentChapter() {
            return current == null ? 0 : current.getChapter();
        }

        public int currentCount() {
            return current == null ? 1000 : current.getCount();
        }

        public int currentBonus() {
            return current == null ? 0 : current.getBonus();
        }

        public int currentWidth() {
            return current == null ? 0 : current.getWidth();
        }

        public int currentNumber() {
            return current == null ? 0 : current.getNumber();
        }

        /**
         * Level numbers 1 to 5 pick the matching background. Number 0 after the last step falls
         * back to the first one.
         */
        public int stairDrawable() {
            if (currentNumber() == 1) {
                return R.drawable.game_back_stair1;
            } else if (currentNumber() == 2) {
                return R.drawable.game_back_stair2;
            } else if (currentNumber() == 3) {
                return R.drawable.game_back_stair3;
            } else if (currentNumber() == 4) {
                return R.drawable.game_back_stair4;
            } else if (currentNumber() == 5) {
                return R.drawable.game_back_stair5;
            }
            return R.drawable.game_back_stair1;
        }

        public int currentSteps() {
            return current == null ? 0 : current.getSteps();
        }

        /**
         * Example: 3 steps done out of a total weight of 7 gives about 0.43. Each step adds 1/7,
         * the value of getUnitProgress.
         */
        public double getProgress() {
            return doneCount / (double) totalWeight;
        }

        public double getUnitProgress() {
            return 1 / (double) totalWeight;
        }
    }
}
