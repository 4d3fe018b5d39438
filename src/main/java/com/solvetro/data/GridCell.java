/*
 * One board position. Row, column and index are fixed at construction. typeId holds the number the
 * cell shows, and slot holds a code that StatusCodes and ResultCodes classify. The random setters
 * draw typeId from separate bands: -19 to -10, -9 to 0, 1 to 10, 11 to 20 and 21 to 30.
 * ItemManager maps typeId to a color and an image, and lock state, bonus, level, gain and the
 * shifts are plain fields changed through setters.
 */
package com.solvetro.data;

import android.content.Context;

import com.comm.game.ItemManager;
import com.lib.with.util.RandomUtil;

public class GridCell {
	public static final int MODE_NORMAL = 0;
	public static final int MODE_SPECIAL = 0;
	public static final int NO_INDEX = -1;
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_IDLE = 0;
	private int bonus;
	private int column;
	private Context context;
	private int index;
	private int level;
	private int locked;
	private int columnShift;
	private int row;
	private int slot;
	private int gain;
	private int typeId;
	private int rowShift;

	public GridCell(Context context, int row, int column, int index) {
		this.context = context;
		this.row = row;
		this.column = column;
		this.index = index;
	}

	/**
	 * The bounds go to RandomUtil.nextInt; the bands used by the random setters do not overlap.
	 */
	public GridCell setTypeIdHigh() {
		setTypeId(RandomUtil.getInstance().nextInt(11, 20));
		return this;
	}

	public GridCell setTypeIdLow() {
		setTypeId(RandomUtil.getInstance().nextInt(1, 10));
		return this;
	}

	public GridCell setTypeIdTop() {
		setTypeId(RandomUtil.getInstance().nextInt(21, 30));
		return this;
	}

	public GridCell setTypeIdNegative() {
		setTypeId(RandomUtil.getInstance().nextInt(-19, -10));
		return this;
	}

	public GridCell setTypeIdNearZero() {
		setTypeId(RandomUtil.getInstance().nextInt(-9, 0));
		return this;
	}

	/**
	 * Fixed value that GridBuilder gives every cell in test mode.
	 */
	public GridCell setTypeIdDefault() {
		setTypeId(5);
		return this;
	}

	/**
	 * Returns this so the typeId and slot setters can be chained, as GridBuilder does.
	 */
	public GridCell setTypeId(int typeId) {
		this.typeId = typeId;
		return this;
	}

	public GridCell setSlot(int slot) {
		this.slot = slot;
		return this;
	}

	public void setLocked(int locked) {
		this.locked = locked;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public void resetBonus() {
		setBonus(0);
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void resetLevel() {
		setLevel(0);
	}

	public void setGain(int gain) {
		this.gain = gain;
	}

	public void resetGain() {
		setGain(0);
	}

	public void setColumnShift(int columnShift) {
		this.columnShift = columnShift;
	}

	public void setRowShift(int rowShift) {
		this.rowShift = rowShift;
	}

	public int getColumnShift() {
		return this.columnShift;
	}

	public int getRowShift() {
		return this.rowShift;
	}

	public int getTypeId() {
		return this.typeId;
	}

	public int getColumn() {
		return this.column;
	}

	/**
	 * Returns ItemManager's number color for the current typeId, looked up on each call.
	 */
	public int resolveTypeId() {
		return ItemManager.getPrefs(this.context).getNumberColor(this.typeId);
	}

	public int getBonus() {
		return this.bonus;
	}

	private int getLevel() {
		return this.level;
	}

	public int getIndex() {
		return this.index;
	}

	public int resolveTypeName() {
		return ItemManager.getPrefs(this.context).getNumberImage(this.typeId);
	}

	public int getRow() {
		return this.row;
	}

	public int getGain() {
		return this.gain;
	}

	public int getSlot() {
		return this.slot;
	}

	public int getLocked() {
		return this.locked;
	}

	public boolean hasLevel(int level) {
		return getLevel() == level;
	}

	/**
	 * Only lock state 1 counts; GridBuilder sets 2, which reads as not locked.
	 */
	public boolean isLocked() {
		return this.locked == 1;
	}

	public boolean hasSlot(int slot) {
		return getSlot() == slot;
	}

	public boolean isStatusSlot() {
		return StatusCodes.getChecker().isInStatusRange(getSlot());
	}

	public boolean isResultSlot() {
		return ResultCodes.getChecker().isResultCode(getSlot());
	}

	/**
	 * True for every code below zero: status codes -6 to -2, result codes -101 and lower, and the
	 * -1 of a blank cell.
	 */
	public boolean isNegativeSlot() {
		return getSlot() < 0;
	}
}
