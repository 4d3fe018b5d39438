package com.solvetro.data;

import java.util.ArrayList;

public class LayoutFactory {

    private static LayoutFactory instance;

    private LayoutFactory() {
    }

    public class LayoutHelper {

        private LayoutHelper() {
        }

        /**
         * Sets the slot on the source cell, then locks the target. The target stores the column
         * and row offsets to the source in points and weight. Example: a source at column 3, row 5
         * and a target at column 1, row 2 give points 2 and weight 3.
         */
        private void copyLayout(ArrayList<GridCell> column, int slot, int source, int result) {
            GridCell cell = column.get(source);
            cell.setSlot(slot);
            column.get(result).setLocked(1);
            column.get(result).setPoints(cell.getColumn() - column.get(result).getColumn());
            column.get(result).setWeight(cell.getRow() - column.get(result).getRow());
        }

        public ArrayList<GridCell> rearrange(int code, ArrayList<GridCell> column) {
            ArrayList<Integer> index = new ArrayList<>();
            ArrayList<Integer> slots = new ArrayList<>();

            int total = 0;
            for (int i = column.size() - 1; i >= 0; i--) {
                total += column.get(i).getTypeId();
                if (total >= 10 ) {
                    total -= 10;
                    index.add(i);
                    slots.add(code);
                }
            }

            for (int i = column.size() - 1; i >= 0; i--) {
                boolean empty = true;
                for (int j = 0; j < index.size(); j++) {
                    if (i >= index.get(j)) {
                        copyLayout(column, slots.get(j),
                                (column.size() - j) - 1, i);
                        empty = false;
                        break;
                    }
                }
                if (empty) {
                    copyLayout(column, slots.get(index.size() - 1),
                            column.size() - (index.size() - 1) - 1, i);
                }
            }
            return column;
        }

        // Moves every cell towards the last one, which takes the result code for the cleared line count.
        public ArrayList<GridCell> arrangeRows(int code, ArrayList<GridCell> column) {
            // The last cell is included in the loop and gets offsets 0 to itself.
            final GridCell close = column.get(column.size() - 1);
            for (int i = 0; i < column.size(); i++) {
                column.get(i).setLocked(1);
                column.get(i).setPoints(close.getColumn() - column.get(i).getColumn());
                column.get(i).setWeight(close.getRow() - column.get(i).getRow());
            }
            // Example: code 30 gives toCodeFromIndex(2), and -30 also gives it through Math.abs.
            int positive = code / 10;
            close.setSlot(ResultCodes.getChecker().toCodeFromIndex((Math.abs(positive) - 1)));
            return column;
        }
    }

    private LayoutHelper createHelper() {
        return new LayoutHelper();
    }

    /**
     * Each call returns a new helper over one lazily created factory.
     */
    public static LayoutHelper getInstance() {
        if (instance == null) {
            instance = new LayoutFactory();
        }
        return instance.createHelper();
    }
}
