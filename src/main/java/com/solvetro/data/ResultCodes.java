/*
 * Supplies a lazily created ResultCodeChecker that maps result indices to slot codes at -101 and
 * below. The checker is an inner class, so an outer instance is created first.
 */
package com.solvetro.data;

public class ResultCodes {
	private static ResultCodeChecker checker;
	private static ResultCodes instance;
	public static final int RESULT_BASE = -101;
	public static final int RESULT_NONE = -1000;

	private ResultCodes() {
	}

	private ResultCodeChecker createChecker() {
		return new ResultCodeChecker();
	}

	public static ResultCodeChecker getChecker() {
		if (instance == null) {
			instance = new ResultCodes();
		}
		if (checker == null) {
			checker = instance.createChecker();
		}
		return checker;
	}

	public class ResultCodeChecker {
		private ResultCodeChecker() {
		}

		public ResultCodeChecker asChecker() {
			return this;
		}

		/**
		 * Gives the same value as toCodeFromIndex: index 0 gives -101 and index 3 gives -104.
		 */
		public int offsetCode(int index) {
			return -(index + 101);
		}

		public int toCodeFromIndex(int index) {
			return RESULT_BASE - index;
		}

		public GridCell configureCell(GridCell cell, int locked, int slot) {
			cell.setLocked(locked);
			cell.setTypeId(0);
			cell.setSlot(slot);
			return cell;
		}

		public int getBaseCode() {
			return RESULT_BASE;
		}

		public int getNoneCode() {
			return RESULT_NONE;
		}

		/**
		 * -102 equals the code for index 1.
		 */
		public int getAltCode() {
			return -102;
		}

		/**
		 * Any code at or below -101 counts, including RESULT_NONE at -1000.
		 */
		public boolean isResultCode(int slot) {
			return slot <= RESULT_BASE;
		}

		public boolean isNoneCode(int slot) {
			return slot == RESULT_NONE;
		}
	}
}
