/*
 * Holds one round's state: the grid cells; the score, stair, progress and bonus trackers; busy and
 * cleared flags; and phase and result. initialize must run before the getters and cell methods,
 * because it creates the trackers and loads the saved grid. attach supplies the panel and the
 * listener that receives each stage passed to emit. Phase and result are written from outside
 * through setPhase and setResult, so the phase checks here see whatever was last stored. Cell work
 * is handed to builders in the data package, and several of these calls replace the cells list.
 */
package com.solvetro.game;

import android.content.Context;

import com.solvetro.act.GamePanelFactory.GamePanel;
import com.solvetro.alpha.TypingStage;
import com.solvetro.data.BoardFactory.BoardState;
import com.solvetro.data.BonusFactory;
import com.solvetro.data.BonusFactory.BonusChecker;
import com.solvetro.data.ClearPlanner;
import com.solvetro.data.GridBuilder;
import com.solvetro.data.GridCell;
import com.solvetro.data.TileMerger;
import com.solvetro.data.TouchResultBuilder;
import com.solvetro.game.BonusManager.BonusState;
import com.solvetro.game.ProgressManager.ProgressTracker;
import com.solvetro.game.ScoreManager.ScoreTracker;
import com.solvetro.game.StairManager.StairTracker;
import com.comm.game.GoldStore;
import com.comm.game.ItemManager;
import com.comm.game.StageManager;
import com.lib.view.draw.ViewTouchCross;

import java.util.ArrayList;

public class GameSessionFactory {
    public static final int MAX_VISIBLE_ITEMS = 5;

    public static final int PHASE_CREATE = 1;
    public static final int PHASE_START = 2;
    public static final int PHASE_RESUME = 3;
    public static final int PHASE_ING = 5;
    public static final int PHASE_PAUSE = 7;
    public static final int PHASE_END = 8;
    public static final int PHASE_CLOSE = 9;

    /**
     * BONUS_REFILL_MAX is the value BonusState.refillIfLow refills to. LEVELS_PER_CHAPTER matches
     * the five GameLevel entries in each chapter.
     */
    public static final int BONUS_REFILL_MAX = 7;
    public static final int LEVELS_PER_CHAPTER = 5;

    private GameSessionFactory() {

    }

    public static GameSession create(Context ctx) {
        return new GameSession(ctx);
    }

    public static class GameSession {
        private Context context;
        private ArrayList<GridCell> cells;

        private ScoreTracker scores;
        private StairTracker stairs;
        private ProgressTracker progress;
        private BonusState bonus;

        private boolean busy;
        private boolean cleared;

        private int phase;
        private int result;

        private SessionListener listener;
        private GamePanel screen;

        private BonusChecker bonusChecker;

        private GameSession(Context ctx) {
            context = ctx;
        }

        public int getStairBonus() {
            return stairs.currentBonus();
        }

        public int getStairDrawable() {
            return stairs.stairDrawable();
        }

        public int getStairWidth() {
            return stairs.currentWidth();
        }

        public double getStairProgress() {
            return stairs.getProgress();
        }

        public double getStairUnit() {
            return stairs.getUnitProgress();
        }

        public int getStairSteps() {
            return stairs.currentSteps();
        }

        public int getPhase() {
            return phase;
        }

        public int getResult() {
            return result;
        }

        public GamePanel getScreen() {
            return screen;
        }

        /**
         * Walks the list from the end, so the result comes out in reverse order, and keeps only
         * status-slot cells at index 5 or above. Example: with 8 cells and status slots at 2, 6
         * and 7, the result is cell 7 then cell 6.
         */
        public ArrayList<GridCell> getVisibleCells() {
            ArrayList<GridCell> result = new ArrayList<GridCell>();
            for (int i = cells.size() - 1; i >= 0; i--) {
                if (!cells.get(i).isStatusSlot()) {
                    continue;
                }
                if (!isLocked(i)) {
                    result.add(cells.get(i));
                }
            }
            return result;
        }

        public boolean isSpecialItem() {
            return progress.isSpecial();
        }

        public boolean isCleared() {
            return cleared;
        }

        public boolean isEarlyChapter() {
            // Chapters 0 and 1 are the ones without bonus values in GameLevel. After the last
            // stair step the chapter reads 0, so this is also true then.
            return stairs.currentChapter() <= 1;
        }

        public boolean isBusy() {
            return busy;
        }

        /**
         * Depends only on the index: the first five positions count as locked whatever the cell
         * holds.
         */
        public boolean isLocked(int i) {
            return i < 5;
        }

        /**
         * endWith uses this to accept only the first end request until the phase is set to
         * something else.
         */
        public boolean isBonusPhase() {
            return phase == PHASE_END || phase == PHASE_CLOSE;
        }

        /**
         * Create and Close are not active, so useItem, tapItem and startRound refuse to act in
         * those phases.
         */
        public boolean isActivePhase() {
            return phase == PHASE_START || phase == PHASE_RESUME || phase == PHASE_ING || phase == PHASE_PAUSE;
        }

        public void resetProgress() {
            progress.clearActiveItem();
        }

        public GameSession setBusy(boolean b) {
            busy = b;
            return this;
        }

        public void setPhase(int i) {
            phase = i;
        }

        public void setResult(int i) {
            result = i;
        }

        /**
         * The bonus count is cleared even when the phase is inactive and nothing else happens.
         */
        public boolean useItem(int mode) {
            bonus.setBonusCount(0);
            if (isActivePhase()) {
                bonusChecker.checkFinish(this, mode, cells);
                return true;
            }
            return false;
        }

        public GameSession loadCells() {
            cells = GridBuilder.get(context).markRandomCell(getCells());
            return this;
        }

        public BoardState buildResult(boolean cascade) {
            return ClearPlanner.getInstance(context).clearLines(bonus, cells, cascade);
        }

        public void close() {
            emit(TypingStage.Close);
        }

        /**
         * Item charges are reset and Ing is emitted only in an active phase. The loop writes each
         * cell's current type id back through its setter.
         */
        public boolean startRound() {
            if (isActivePhase()) {
                ItemManager.getPrefs(context).resetCharges();
                for (int i = 0; i < cells.size(); i++) {
                    GridCell cell = cells.get(i);
                    cell.setTypeId(cell.getTypeId());
                }
                emit(TypingStage.Ing);
                return true;
            }
            return false;
        }

        public GameSession attach(GamePanel panel, SessionListener listener) {
            this.listener = listener;
            screen = panel;
            return this;
        }

        public BoardState createSummary(int touchMode, ArrayList<ViewTouchCross.Point> touchedList) {
            return TouchResultBuilder.get(context).buildResult(touchMode, touchedList, cells);
        }

        public void refreshCells(BoardState state) {
            cells = TileMerger.getInstance(context).merge(stairs, state, getCells());
        }

        /**
         * busy is set for every accepted end stage, but cleared is set only for EndClear.
         */
        public void endWith(TypingStage stage) {
            if (!isBonusPhase()) {
                if (stage == TypingStage.EndClear) {
                    cleared = true;
                }
                busy = true;
                emit(stage);
            }
        }

        public void emit(TypingStage state) {
            dispatch(state, 0);
        }

        /**
         * Item taps are ignored outside an active phase.
         */
        public boolean tapItem(int id) {
            if (isActivePhase()) {
                return progress.selectItem(this, id);
            }
            return false;
        }

        public void applyStageResult(BoardState state) {
            progress.applyRewards(this, state);
        }

        /**
         * Pause and, below, Resume are not emitted once the phase is Close.
         */
        public void pause() {
            if (phase != PHASE_CLOSE) {
                emit(TypingStage.Pause);
            }
        }

        /**
         * Every cell loses its bonus, gain, level, lock and column and row shifts, and the active
         * item returns to 0. The score is added even when there are no cells.
         */
        public void resetAll(int score) {
            for (int k = 0; k < cells.size(); k++) {
                cells.get(k).resetBonus();
                cells.get(k).resetGain();
                cells.get(k).resetLevel();
                cells.get(k).setLocked(0);
                cells.get(k).setColumnShift(0);
                cells.get(k).setRowShift(0);
                resetProgress();
            }
            StageManager.getPrefs(context).addScoreToStage(score);
        }

        /**
         * initialize replaces every tracker and resets the stored score and pending gold before Create is
         * emitted.
         */
        public void restart() {
            initialize();
            emit(TypingStage.Create);
        }

        public void resume() {
            if (phase != PHASE_CLOSE) {
                emit(TypingStage.Resume);
            }
        }

        /**
         * Needs attach first, since screen is used directly. updateGame receives this session
         * after busy has been set.
         */
        public GameSession markBusy(boolean b) {
            screen.updateGame(setBusy(b));
            return this;
        }

        /**
         * The range is counted inclusively, so 3 to 7 records 5. Only ratings with threshold 130
         * or more change the screen title. The cells go through passThrough either way.
         */
        public GameSession recordRange(int i, int j) {
            int count = j - i + 1;
            IqRating rating = scores.recordScore(count);
            if (IqRating.isHighRating(rating)) {
                screen.setTitle(rating.getLabel());
            }

            cells = GridBuilder.get(context).passThrough(cells);
            return this;
        }

        /**
         * Pending gold for the level just played is added before stepping. After the last step the stair
         * number is 0, and EndClear is requested before the screen reset.
         */
        public void endRound() {
            GoldStore.getPrefs(context).addPendingGold(getStairWidth());
            if (stairs.nextStep()) {
                endWith(TypingStage.EndClear);
            }
            screen.setScore(stairs.currentNumber());
        }

        /**
         * The stored score and pending gold are set to 0. The checker listener refreshes the screen only
         * for action 0, and it reads screen when it fires.
         */
        public GameSession initialize() {
            busy = false;
            cleared = false;

            StageManager.getPrefs(context).setCurrentScore(0);
            GoldStore.getPrefs(context).setPendingGold(0);

            scores = ScoreManager.getTracker(context).reset();
            stairs = StairManager.getTracker(context).begin();
            progress = ProgressManager.getTracker(context).reset();
            bonus = BonusManager.getState(context).reset();
            cells = GridBuilder.get(context).loadSavedGrid();
            bonusChecker = BonusFactory.create(context).setListener(new BonusChecker.Listener() {
                @Override
                public void onStep(int action) {
                    if (action == 0) {
                        screen.refresh();
                    }
                }
            });
            return this;
        }

        public IqRating getRating() {
            return scores.currentRating();
        }

        public int getRatingDrawable(int iq) {
            return scores.starDrawable(iq);
        }

        public ArrayList<GridCell> getCells() {
            return cells;
        }

        public int getStairNumber() {
            return stairs.currentNumber();
        }

        /**
         * Before attach there is no listener and emitted stages are dropped. emit always passes 0
         * as the argument.
         */
        private void dispatch(TypingStage state, int arg) {
            if (listener != null) {
                listener.onEvent(state, arg);
            }
        }

        public interface SessionListener {
            public void onEvent(TypingStage state, int arg);
        }
    }
}
