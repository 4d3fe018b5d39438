package com.solvetro.data;

import android.content.Context;

import com.comm.game.StageManager;
import com.solvetro.game.GameState;
import com.solvetro.game.StairManager;
import com.lib.with.util.Dice;
import com.lib.with.util.RandomChance;

import java.util.ArrayList;

/**
 * Lazily creates one shared TileMerger, but every getInstance call returns a new MergeHelper bound
 * to the given context. The check-then-create step has no synchronization.
 */
public class TileMerger {

    private static TileMerger instance;

    public static class MergeHelper {

        private Context context;

        private MergeHelper(Context ctx) {
            this.context = ctx;
        }

        // Drops each unlocked cell onto the lowest locked cell in the column below it.
        private ArrayList<GridCell> shiftTiles(int index, ArrayList<GridCell> main) {
            // The grid from GridBuilder comes first and main is appended after it. Offsets of 5 are
            // one row down in a grid five cells wide.
            ArrayList<GridCell> cols = GridBuilder.get(context).buildGrid(index);
            for (int i = 0; i < main.size(); i++) {
                cols.add(main.get(i));
            }
            // Scans from the last cell back to the first. For an unlocked cell with a locked cell
            // below it, this walks down through the run of locked cells. Example: i+5 and i+10 are
            // locked and i+15 is not, so full is 2 and the target is i+10.
            for (int i = cols.size() - 1; i >= 0; i -= 1) {
                int full = 0;
                int down = i + 5;
                if (cols.get(i).isLocked() == false && down < cols.size() && cols.get(down).isLocked()) {
                    full++;
                    down += 5;
                    while (down < cols.size() && cols.get(down).isLocked()) {
                        full++;
                        down += 5;
                    }
                    // The walk stops one step past the run, so this steps back to its last locked
                    // cell.
                    down += -5;
                    // The source cell becomes locked, and the target takes its type, its slot and
                    // the run length as bonus.
                    cols.get(i).setLocked(1);
                    cols.get(down).setLocked(0);
                    cols.get(down).setBonus(full);
                    cols.get(down).setTypeId(cols.get(i).getTypeId());
                    cols.get(down).setSlot(cols.get(i).getSlot());
                }
            }
            // Copies cols entries from position main.size() onward back into main, starting at
            // main index 0.
            for (int i = 0; i < cols.size(); i++) {
                if (i >= main.size()) {
                    main.set(i - main.size(), cols.get(i));
                }
            }
            return main;
        }

        /**
         * Every locked tile in the state locks the main cell at its index. With
         * clearStatusAtStage, a result slot may then, by chance at the board level, become lock
         * state 2 with type 0 and keep its slot.
         */
        private ArrayList<GridCell> markMatches(boolean clearStatusAtStage, BoardFactory.BoardState remove, ArrayList<GridCell> main) {
            ArrayList<GridCell> colss = remove.getTiles();
            for (int i = 0; i < colss.size(); i++) {
                int index = colss.get(i).getIndex();
                if (colss.get(i).isLocked()) {
                    main.get(index).setLocked(1);
                }
                if (clearStatusAtStage && colss.get(i).isResultSlot() && RandomChance.of(remove.getLevel()).hit(0, 2)) {
                    main.get(index).setLocked(2);
                    main.get(index).setTypeId(0);
                    main.get(index).setSlot(colss.get(i).getSlot());
                }
            }
            return main;
        }

        /**
         * Levels are reset and locked cells counted before markMatches, so the count excludes
         * cells locked in this call. markMatches and shiftTiles change main in place. In mode 1,
         * markRandomCell is tried erased - 1 times, each behind a dice roll, so it is never tried when
         * erased is 0 or 1.
         */
        public ArrayList<GridCell> merge(StairManager.StairTracker remove, BoardFactory.BoardState bs, ArrayList<GridCell> main) {
            int erased = 0;
            for (int i = 0; i < main.size(); i++) {
                main.get(i).resetLevel();
                if (main.get(i).isLocked()) {
                    erased++;
                }
            }
            GameState state = GameState.fromStage(StageManager.getPrefs(context).getCurrentStage());
            // Status cells can be produced when the stage has no game state or its mode is not 1.
            boolean clearStatusAtStage = state == null || state.getMode() != 1;
            markMatches(clearStatusAtStage, bs, main);
            shiftTiles(remove.currentBonus(), main);
            if (StageManager.getPrefs(context).getCurrentGame() == 1) {
                for (int i = 0; i < erased - 1; i++) {
                    if (Dice.getInstance().roll(remove.currentCount())) {
                        main = GridBuilder.get(context).markRandomCell(main);
                    }
                }
            }
            return main;
        }
    }

    private TileMerger() {
    }

    private MergeHelper createHelper(Context ctx) {
        return new MergeHelper(ctx);
    }

    public static MergeHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new TileMerger();
        }
        return instance.createHelper(ctx);
    }
}
