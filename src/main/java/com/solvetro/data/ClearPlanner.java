/*
 * Works out which cells a move clears and scores them. getInstance returns a new ClearRunner on
 * every call. clearLines starts a fresh BoardState and scans rows from the bottom for five result
 * slots in a row. It locks the cells of each such row, records them as tiles, and queues item
 * counts or an end index from their result codes. When no row is full and the bonus has rows left,
 * it locks the bonus row instead. updateScore then sets the gains and the points. The row, level
 * and neighbour helpers add to the same result, so they depend on clearLines having created it
 * first.
 */
package com.solvetro.data;

import android.content.Context;

import com.solvetro.game.BonusManager;

import java.util.ArrayList;

public class ClearPlanner {

    private static ClearPlanner instance;

    private ClearPlanner() {
    }

    public class ClearRunner {

        /**
         * Replaced on every clearLines call, so a runner holds only the latest state.
         */
        private BoardFactory.BoardState result;

        private Context context;

        private ClearRunner(Context ctx) {
            this.context = ctx;
        }

        /**
         * A cell is added once for every matching entry, so a repeated row number adds it twice.
         * Rows outside 0 to 6, such as -1, match nothing. Example: indexes [2] lock and add cells
         * 10 to 14.
         */
        private void clearRows(ArrayList<GridCell> cells, ArrayList<Integer> indexes) {
            for (int i = 0; i < cells.size(); i++) {
                int row = i / 5;
                for (int j = 0; j < indexes.size(); j++) {
                    if (row == indexes.get(j)) {
                        cells.get(i).setLocked(1);
                        result.addTile(cells.get(i));
                    }
                }
            }
        }

        /**
         * Skips the first row (positions 0 to 4) and takes status slots from every row below it.
         */
        private void clearLowerRows(ArrayList<GridCell> cells, boolean clearLowerRows) {
            if (clearLowerRows) {
                for (int i = 0; i < cells.size(); i++) {
                    if (i >= 5 && cells.get(i).isStatusSlot()) {
                        cells.get(i).setLocked(1);
                        result.addTile(cells.get(i));
                    }
                }
            }
        }

        /**
         * indexes are cell positions, not rows. Example: cell 12 is in row 2, so rows 1 and 3 are
         * cleared.
         */
        private void clearAdjacentRows(ArrayList<GridCell> cells, ArrayList<Integer> indexes) {
            if (indexes.size() == 0) {
                return;
            }
            ArrayList<Integer> rows = new ArrayList<>();
            for (int i = 0; i < indexes.size(); i++) {
                rows.add(indexes.get(i) / 5 - 1);
                rows.add(indexes.get(i) / 5 + 1);
            }
            clearRows(cells, rows);
        }

        /**
         * Example: cell 12 is in row 2, so rows 0, 1, 3 and 4 are cleared. A row out of range is
         * ignored by clearRows.
         */
        private void clearWideRows(ArrayList<GridCell> cells, ArrayList<Integer> indexes) {
            if (indexes.size() == 0) {
                return;
            }
            ArrayList<Integer> rows = new ArrayList<>();

            for (int i = 0; i < indexes.size(); i++) {
                rows.add(indexes.get(i) / 5 - 2);
                rows.add(indexes.get(i) / 5 - 1);
                rows.add(indexes.get(i) / 5 + 1);
                rows.add(indexes.get(i) / 5 + 2);
            }
            clearRows(cells, rows);
        }

        private void applyOptions(ArrayList<GridCell> cells, boolean down, boolean up, boolean wide, boolean all, boolean arrange) {

        }

        /**
         * Like clearLowerRows, this skips the first row. It takes each cell whose slot equals
         * level.
         */
        private void clearByLevel(ArrayList<GridCell> cells, boolean down, int level) {
            if (down) {
                for (int i = 0; i < cells.size(); i++) {
                    if (i >= 5 && cells.get(i).getSlot() == level) {
                        cells.get(i).setLocked(1);
                        result.addTile(cells.get(i));
                    }
                }
            }
        }

        /**
         * Each locked cell gets the running score after adding 10. Example: a bonus count of 0 and
         * three locked cells give gains 10, 20 and 30 and a new bonus count of 30. Points are the
         * sum of gains over result tiles, counting duplicates.
         */
        private void updateScore(BonusManager.BonusState bonus, ArrayList<GridCell> cells) {
            // Every locked cell in the list gets a gain, including cells locked before this call,
            // not only the cells in result.
            int score = bonus.getBonusCount();
            for (int i = 0; i < cells.size(); i++) {
                if (cells.get(i).isLocked()) {
                    score += 10;
                    cells.get(i).setGain(score);
                }
            }
            bonus.setBonusCount(score);
            int points = 0;
            for (int i = 0; i < result.getTiles().size(); i++) {
                points += result.getTiles().get(i).getGain();
            }
            result.setPoints(points);
        }

        // Clears full rows of result slots from the bottom up; falls back to the bonus row when none are full.
        public BoardFactory.BoardState clearLines(BonusManager.BonusState bonus, ArrayList<GridCell> cells, boolean cascade) {
            // The state level is always 1 here. The state is built fresh, so tiles from an earlier
            // call never carry over.
            result = BoardFactory.getInstance(context).begin(1).getResult();

            // Reads rows 6 down to 0, five cells each, so the list needs at least 35 cells.
            for (int i = 6; i >= 0; i--) {
                int resultSlots = 0;
                for (int j = 0; j < 5; j++) {
                    if (cells.get(i * 5 + j).isResultSlot()) {
                        resultSlots++;
                    }
                }
                if (resultSlots == 5) {
                    for (int j = 0; j < 5; j++) {
                        cells.get(i * 5 + j).setLocked(1);
                        result.addTile(cells.get(i * 5 + j));
                        // A positive offset code means the cell carries items. A none code records
                        // the cell as the end index, and a later none cell overwrites it. Any
                        // other code queues the cell with that count.
                        int itemCount = ResultCodes.getChecker().offsetCode(cells.get(i * 5 + j).getSlot());
                        if (itemCount > 0) {
                            if (ResultCodes.getChecker().isNoneCode(cells.get(i * 5 + j).getSlot())) {
                                result.setEndIndex(i * 5 + j);
                            } else {
                                result.addPending(cells.get(i * 5 + j), itemCount);
                            }
                        }
                    }
                    // Without cascade, only the lowest full row is cleared.
                    if (!cascade) {
                        break;
                    }
                }
            }
            // Nothing cleared and no bonus rows left: the state returns with 0 points and
            // updateScore is not run.
            if (result.isEmpty() && bonus.getRemaining() == 0) {
                return result;
            }
            if (result.isEmpty() && bonus.getRemaining() > 0) {
                // The bonus stage is used as a row number. Example: stage 3 locks cells 15 to 19.
                for (int i = 0; i < 5; i++) {
                    cells.get(bonus.getStage() * 5 + i).setLocked(1);
                    result.addTile(cells.get(bonus.getStage() * 5 + i));
                }
                bonus.consume();
            }
            updateScore(bonus, cells);
            return result;
        }
    }

    private ClearRunner createRunner(Context ctx) {
        return new ClearRunner(ctx);
    }

    public static ClearRunner getInstance(Context ctx) {
        if (instance == null) {
            instance = new ClearPlanner();
        }
        return instance.createRunner(ctx);
    }
}
