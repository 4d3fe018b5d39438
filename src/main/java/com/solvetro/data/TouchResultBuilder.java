/*
 * Turns a list of touched points into a BoardState. For each touched cell, in order, it adds the
 * tile and its typeId. It then awards a marker in steps of 10 from the board's lines value and
 * records the award as that cell's gain. Each result tracks its 35 markers in a fresh array.
 */
package com.solvetro.data;

import android.content.Context;

import com.lib.view.draw.ViewTouchCross;

import java.util.ArrayList;

public class TouchResultBuilder {
	private static TouchResultBuilder instance;

	private TouchResultBuilder() {
	}

	private TouchResultHelper createHelper(Context context) {
		return new TouchResultHelper(context);
	}

	public static TouchResultHelper get(Context context) {
		if (instance == null) {
			instance = new TouchResultBuilder();
		}
		return instance.createHelper(context);
	}

	public class TouchResultHelper {
		private Context context;

		private TouchResultHelper(Context context) {
			this.context = context;
		}

		private GridCell findCell(int targetIndex, ArrayList<GridCell> cells) {
			for (int idx = 0; idx < cells.size(); idx++) {
				if (cells.get(idx).getIndex() == targetIndex) {
					return cells.get(idx);
				}
			}
			return null;
		}

		// Claims the first free marker (10, 20, ...) that the value reaches
		private int reserveSlot(int[] slots, int value) {
			int absValue = Math.abs(value);
			// At most one marker is claimed per call. With all markers free, value 35 claims only
			// 10; 22 then claims 20, and 25 returns 0 because 30 is not reached.
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] == 0) {
					int slotMarker = (i + 1) * 10;
					if (absValue >= slotMarker) {
						slots[i] = 1;
						return slotMarker;
					}
				}
			}
			return 0;
		}

		public BoardFactory.BoardState buildResult(int touchMode, ArrayList<ViewTouchCross.Point> touchedList, ArrayList<GridCell> cells) {
			BoardFactory.BoardState result = BoardFactory.getInstance(this.context).begin(0).getResult();
			// Touch mode 2 replaces the mode-0 state with one begun at mode 2.
			if (touchMode == 2) {
				result = BoardFactory.getInstance(this.context).begin(2).getResult();
			}
			int[] usedSlots = new int[35];
			for (int i = 0; i < touchedList.size(); i++) {
				// Each touched index must exist in cells, since findCell returns null otherwise.
				GridCell cell = findCell(touchedList.get(i).getIndex(), cells);
				result.addTile(cell).addLines(cell.getTypeId());
				int slotValue = reserveSlot(usedSlots, result.getLines());
				result.addPoints(slotValue);
				cell.setGain(slotValue);
				result.setCombo(cell.getIndex());
			}
			return result;
		}
	}
}
