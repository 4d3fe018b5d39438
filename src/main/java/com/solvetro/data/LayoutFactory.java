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
         * and row offsets to the source in columnShift and rowShift. Example: a source at column 3,
         * row 5 and a target at column 1, row 2 give columnShift 2 and rowShift 3.
         */
        private void copyLayout(ArrayList<GridCell> cells, int slot, int source, int target) {
            GridCell cell = cells.get(source);
            cell.setSlot(slot);
            cells.get(target).setLocked(1);
            cells.get(target).setColumnShift(cell.getColumn() - cells.get(target).getColumn());
            cells.get(target).setRowShift(cell.getRow() - cells.get(target).getRow());
        }

        public ArrayList<GridCell> rearrange(int code, ArrayList<GridCell> cells) {
            ArrayList<Integer> index = new ArrayList<>();
            ArrayList<Integer> slots = new ArrayList<>();

            int total = 0;
            for (int i = cells.size() - 1; i >= 0; i--) {
                total += cells.get(i).getTypeId();
                if (total >= 10 ) {
                    total -= 10;
                    index.add(i);
                    slots.add(code);
                }
            }

            for (int i = cells.size() - 1; i >= 0; i--) {
                boolean empty = true;
                for (int j = 0; j < index.size(); j++) {
                    if (i >= index.get(j)) {
                        copyLayout(cells, slots.get(j),
                                (cells.size() - j) - 1, i);
                        empty = false;
                        break;
                    }
                }
                if (empty) {
                    copyLayout(cells, slots.get(index.size() - 1),
                            cells.size() - (index.size() - 1) - 1, i);
                }
            }
            return cells;
        }

        // Moves every cell towards the last one, which takes the result code for the cleared line count.
        public ArrayList<GridCell> arrangeRows(int code, ArrayList<GridCell> cells) {
            // The last cell is included in the loop and gets offsets 0 to itself.
            final GridCell last = cells.get(cells.size() - 1);
            for (int i = 0; i < cells.size(); i++) {
                cells.get(i).setLocked(1);
                cells.get(i).setColumnShift(last.getColumn() - cells.get(i).getColumn());
                cells.get(i).setRowShift(last.getRow() - cells.get(i).getRow());
            }
            // Example: code 30 gives toCodeFromIndex(2), and -30 also gives it through Math.abs.
            int tens = code / 10;
            last.setSlot(ResultCodes.getChecker().toCodeFromIndex((Math.abs(tens) - 1)));
            return cells;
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
