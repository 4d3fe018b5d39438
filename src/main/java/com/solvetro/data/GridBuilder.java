/*
 * Builds and edits the board of 7 rows by 5 columns, 35 GridCells in all. The cell at row r and
 * column c has index 5r + c and sits at that position in the list. get returns a new GridHelper on
 * each call, over one cached builder. The current stage's GameState chooses the layout: mode 1
 * gives a blank board and skips the random mark, while other modes fill cells from random number
 * bands. Later edits address cells by list position, so they rely on the order built here.
 */
package com.solvetro.data;

import android.content.Context;

import com.comm.game.ItemManager;
import com.comm.game.StageManager;
import com.solvetro.game.GameState;
import com.lib.with.util.RandomUtil;

import java.util.ArrayList;

public class GridBuilder {
	private static GridBuilder instance;

	private GridBuilder() {
	}

	private GridHelper createHelper(Context context) {
		return new GridHelper(context);
	}

	public static GridHelper get(Context context) {
		if (instance == null) {
			instance = new GridBuilder();
		}
		return instance.createHelper(context);
	}

	public static class GridHelper {
		private Context context;

		private GridHelper(Context context) {
			this.context = context;
		}

		/**
		 * Blank board: every cell has typeId 0 and slot -1, which lies outside the status range.
		 */
		private ArrayList<GridCell> createEmptyGrid() {
			ArrayList<GridCell> cells = new ArrayList<>();
			for (int row = 0; row < 7; row++) {
				for (int col = 0; col < 5; col++) {
					GridCell cell = new GridCell(this.context, row, col, 5 * row + col)
							.setTypeId(0).setSlot(-1);
					cells.add(cell);
				}
			}
			return cells;
		}

		private ArrayList<GridCell> createGrid(int probability) {
			ArrayList<GridCell> cells = new ArrayList<>();
			for (int row = 0; row < 7; row++) {
				for (int col = 0; col < 5; col++) {
					GridCell cell;
					// Test mode overrides the roll and gives every cell typeId 5.
					if (ItemManager.getPrefs(this.context).isTestMode()) {
						cell = new GridCell(this.context, row, col, 5 * row + col)
								.setTypeIdDefault();
					} else if (RandomUtil.getInstance().roll(probability)) {
						cell = new GridCell(this.context, row, col, 5 * row + col)
								.setTypeIdNearZero();
					} else {
						cell = new GridCell(this.context, row, col, 5 * row + col).setTypeIdLow();
					}
					cells.add(cell);
				}
			}
			return cells;
		}

		public ArrayList<GridCell> markRandomCell(ArrayList<GridCell> cells) {
			GameState def = GameState.forStage(StageManager.getPrefs(this.context).getCurrentStage());
			if (def != null && def.getMode() == 1) {
				return cells;
			}
			ArrayList<Integer> candidates = new ArrayList<>();
			// Only the first five positions, the top row, are candidates, and cells already in the
			// status range are skipped; the list must hold at least five cells.
			for (int col = 0; col < 5; col++) {
				if (!cells.get(col).isStatusSlot()) {
					candidates.add(col);
				}
			}
			if (candidates.size() > 0) {
				int selectedIdx = candidates.get(RandomUtil.getInstance().nextIndex(candidates.size()));
				GridCell cell = cells.get(selectedIdx);
				cell.setTypeId(0);
				// The chosen cell gets typeId 0, status code -2 and lock state 2; if all five top
				// cells are status slots, nothing changes.
				cell.setSlot(StatusCodes.getChecker().getLowCode());
				cell.setLocked(2);
			}
			return cells;
		}

		public void refillCell(int probability, ArrayList<GridCell> cells, GridCell refillCell) {
			// Only a status cell triggers a refill, and the target is looked up using its index as
			// a list position.
			if (refillCell.isStatusSlot()) {
				GridCell targetCell = cells.get(refillCell.getIndex());
				targetCell.setLocked(2);
				targetCell.setTypeId(0);
				targetCell.setSlot(0);
				if (RandomUtil.getInstance().roll(probability)) {
					targetCell.setTypeIdNegative();
				} else {
					targetCell.setTypeIdHigh();
				}
			}
		}

		public void clearBelow(ArrayList<GridCell> cells, GridCell clearCell) {
			// Every cell from position (row + 1) * 5 onward is reset to lock 2, typeId 0 and slot
			// -101. For a cell in row 2 that is positions 15 to 34, rows 3 to 6.
			int clearThreshold = (clearCell.getRow() + 1) * 5;
			for (int idx = 0; idx < cells.size(); idx++) {
				if (idx >= clearThreshold) {
					cells.get(idx).setLocked(2);
					cells.get(idx).setTypeId(0);
					cells.get(idx).setSlot(ResultCodes.getChecker().getBaseCode());
				}
			}
		}

		public ArrayList<GridCell> buildGrid(int probability) {
			ArrayList<GridCell> builtGrid = new ArrayList<>();
			GameState def = GameState.forStage(StageManager.getPrefs(this.context).getCurrentStage());
			if (def != null && def.getMode() == 1) {
				return createEmptyGrid();
			} else {
				return createGrid(probability);
			}
		}

		/**
		 * Saved slots are set on the cells, and position i gets row i / 5 and column i % 5. With
		 * no saved state, a fresh grid is built with probability 0.
		 */
		public ArrayList<GridCell> loadSavedGrid() {
			ArrayList<GridCell> cells = new ArrayList<>();
			GameState state = GameState.forStage(StageManager.getPrefs(this.context).getCurrentStage());
			if (state != null) {
				ArrayList<Integer> typeIds = state.getTypeIds();
				ArrayList<Integer> slots = state.getSlots();
				// The slots list must be at least as long as typeIds.
				for (int i = 0; i < typeIds.size(); i++) {
					GridCell cell = new GridCell(this.context, i / 5, i % 5, i)
							.setTypeId(typeIds.get(i)).setSlot(slots.get(i));
					cells.add(cell);
				}
			} else {
				cells = createGrid(0);
			}
			return cells;
		}

		public ArrayList<GridCell> passThrough(ArrayList<GridCell> cells) {
			return cells;
		}
	}
}
