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
        private ArrayList<GridCell> shiftTiles(int probability, ArrayList<GridCell> cells) {
            // The grid from GridBuilder comes first and cells follow it. Offsets of 5 are
            // one row down in a grid five cells wide.
            ArrayList<GridCell> grid = GridBuilder.get(context).buildGrid(probability);
            for (int i = 0; i < cells.size(); i++) {
                grid.add(cells.get(i));
            }
            // Scans from the last cell back to the first. For an unlocked cell with a locked cell
            // below it, this walks down through the run of locked cells. Example: i+5 and i+10 are
            // locked and i+15 is not, so full is 2 and the target is i+10.
            for (int i = grid.size() - 1; i >= 0; i -= 1) {
                int full = 0;
                int down = i + 5;
                if (grid.get(i).isLocked() == false && down < grid.size() && grid.get(down).isLocked()) {
                    full++;
                    down += 5;
                    while (down < grid.size() && grid.get(down).isLocked()) {
                        full++;
                        down += 5;
                    }
                    // The walk stops one step past the run, so this steps back to its last locked
                    // cell.
                    down += -5;
                    // The source cell becomes locked, and the target takes its type, its slot and
                    // the run length as bonus.
                    grid.get(i).setLocked(1);
                    grid.get(down).setLocked(0);
                    grid.get(down).setBonus(full);
                    grid.get(down).setTypeId(grid.get(i).getTypeId());
                    grid.get(down).setSlot(grid.get(i).getSlot());
                }
            }
            // Copies grid entries from position cells.size() onward back into cells, starting at
            // index 0.
            for (int i = 0; i < grid.size(); i++) {
                if (i >= cells.size()) {
                    cells.set(i - cells.size(), grid.get(i));
                }
            }
            return cells;
        }

        /**
         * Every locked tile in the state locks the cell at its index. With
         * clearStatusAtStage, a result slot may then, by chance at the board level, become lock
         * state 2 with type 0 and keep its slot.
         */
        private ArrayList<GridCell> markMatches(boolean clearStatusAtStage, BoardFactory.BoardState state, ArrayList<GridCell> cells) {
            ArrayList<GridCell> tiles = state.getTiles();
            for (int i = 0; i < tiles.size(); i++) {
                int index = tiles.get(i).getIndex();
                if (tiles.get(i).isLocked()) {
                    cells.get(index).setLocked(1);
                }
                if (clearStatusAtStage && tiles.get(i).isResultSlot() && RandomChance.of(state.getLevel()).hit(0, 2)) {
                    cells.get(index).setLocked(2);
                    cells.get(index).setTypeId(0);
                    cells.get(index).setSlot(tiles.get(i).getSlot());
                }
            }
            return cells;
        }

        /**
         * Levels are reset and locked cells counted before markMatches, so the count excludes
         * cells locked in this call. markMatches and shiftTiles change cells in place. In mode 1,
         * markRandomCell is tried erased - 1 times, each behind a dice roll, so it is never tried when
         * erased is 0 or 1.
         */
        public ArrayList<GridCell> merge(StairManager.StairTracker stairs, BoardFactory.BoardState bs, ArrayList<GridCell> cells) {
            int erased = 0;
            for (int i = 0; i < cells.size(); i++) {
                cells.get(i).resetLevel();
                if (cells.get(i).isLocked()) {
                    erased++;
                }
            }
            GameState state = GameState.fromStage(StageManager.getPrefs(context).getCurrentStage());
            // Status cells can be produced when the stage has no game state or its mode is not 1.
            boolean clearStatusAtStage = state == null || state.getMode() != 1;
            markMatches(clearStatusAtStage, bs, cells);
            shiftTiles(stairs.currentBonus(), cells);
            if (StageManager.getPrefs(context).getCurrentGame() == 1) {
                for (int i = 0; i < erased - 1; i++) {
                    if (Dice.getInstance().roll(stairs.currentCount())) {
                        cells = GridBuilder.get(context).markRandomCell(cells);
                    }
                }
            }
            return cells;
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
