/*
 * Builds the per-move board state that the clearing and merging steps fill in. getInstance creates
 * the factory on its first call and returns a new BoardBuilder each time, and begin(level) gives
 * that builder a fresh BoardState. A BoardState collects the cleared tiles, pending item counts,
 * line total, combo, end index, points and moves. checkLayout hands the collected tiles to
 * LayoutFactory once the line total reaches a multiple of 10.
 */
package com.solvetro.data;

import android.content.Context;

import java.util.ArrayList;

public class BoardFactory {

    /**
     * Made on the first getInstance call and kept, because BoardBuilder is an inner class and
     * needs a factory object to be created from.
     */
    private static BoardFactory instance;

    private BoardFactory() {
    }

    /**
     * Pairs a cell with how many times expandItems repeats it.
     */
    public static class ItemCount {
        private GridCell item;
        private int count;

        public ItemCount(GridCell item, int count) {
            this.item = item;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public GridCell getItem() {
            return item;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setItem(GridCell item) {
            this.item = item;
        }
    }

    public static class BoardState {

        private ArrayList<GridCell> tiles = new ArrayList<>();
        /**
         * Filled by addPending and read only by expandItems.
         */
        private ArrayList<ItemCount> pending = new ArrayList<>();

        private int lines;
        private int combo;
        /**
         * Stays GridCell.NO_INDEX unless setEndIndex is called, as ClearPlanner does for a cell
         * with a none code.
         */
        private int endIndex = GridCell.NO_INDEX;

        private int points;
        private int moves;
        private int level;

        public BoardState(int level) {
            this.level = level;
        }

        /**
         * arrangeRows locks every tile, shifts it towards the last tile and returns the same list,
         * so tiles keeps its contents. The list must not be empty, since arrangeRows reads its
         * last element.
         */
        private void rearrangeTiles(int code) {
            tiles = LayoutFactory.getInstance().arrangeRows(code, tiles);
        }

        public BoardState addPending(GridCell item, int count) {
            pending.add(new ItemCount(item, count));
            return this;
        }

        public BoardState addTile(GridCell cell) {
            tiles.add(cell);
            return this;
        }

        public void addPoints(int points) {
            this.points += points;
        }

        public BoardState addLines(int lines) {
            this.lines += lines;
            return this;
        }

        public void incrementMoves() {
            this.moves++;
        }

        /**
         * Example: pending (A, 2) then (B, 1) gives [A, A, B], holding the same cell objects
         * rather than copies. A count of 0 or below adds nothing.
         */
        public ArrayList<GridCell> expandItems(int capacity) {
            ArrayList<GridCell> column = new ArrayList<>();
            for (int i = 0; i < pending.size(); i++) {
                for (int j = 0; j < pending.get(i).getCount(); j++) {
                    column.add(pending.get(i).getItem());
                }
            }
            return column;
        }

        public ArrayList<GridCell> getTiles() {
            return tiles;
        }

        public int getCombo() {
            return combo;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public int getPoints() {
            return points;
        }

        public int getMoves() {
            return moves;
        }

        public int getLines() {
            return lines;
        }

        /**
         * Uses integer division, so 25 lines give 2 and 9 lines give 0.
         */
        public int getLevelBonus() {
            return lines / 10;
        }

        public int getLevel() {
            return level;
        }

        public boolean isEmpty() {
            return tiles.size() == 0;
        }

        /**
         * Passes for a line total of 0 as well as 10, 20 and so on. Example: 20 lines call
         * arrangeRows(20, tiles), which sets the last tile's slot to toCodeFromIndex(1).
         */
        public boolean checkLayout() {
            if (getLines() % 10 == 0) {
                rearrangeTiles(getLines());
                return true;
            }
            return false;
        }

        public void setCombo(int combo) {
            this.combo = combo;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public BoardState setPoints(int points) {
            this.points = points;
            return this;
        }

        public void setMoves(int moves) {
            this.moves = moves;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }

    /**
     * Non-static, so each builder is tied to the factory instance. getResult returns null until
     * begin has been called.
     */
    public class BoardBuilder {

        private Context context;

        private BoardState result;

        private BoardBuilder(Context ctx) {
            this.context = ctx;
        }

        /**
         * Each call discards the previous state and starts a new one with zeroed counters.
         */
        public BoardBuilder begin(int level) {
            result = new BoardState(level);
            return this;
        }

        public BoardState getResult() {
            return result;
        }
    }

    private BoardBuilder createBuilder(Context ctx) {
        return new BoardBuilder(ctx);
    }

    /**
     * The factory is shared, but every call returns a new builder holding the given context.
     */
    public static BoardBuilder getInstance(Context ctx) {
        if (instance == null) {
            instance = new BoardFactory();
        }
        return instance.createBuilder(ctx);
    }
}
