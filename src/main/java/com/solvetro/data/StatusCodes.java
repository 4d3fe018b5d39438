/*
 * Supplies a lazily created StatusCodeChecker for slot codes from -6 to -2, built through an outer
 * instance because the checker is an inner class.
 */
package com.solvetro.data;

public class StatusCodes {
	private static StatusCodeChecker checker;
	private static StatusCodes instance;
	public static final int STATUS_HIGH = -2;
	public static final int STATUS_LOW = -6;

	private StatusCodes() {
	}

	private StatusCodeChecker createChecker() {
		return new StatusCodeChecker();
	}

	public static StatusCodeChecker getChecker() {
		if (instance == null) {
			instance = new StatusCodes();
		}
		if (checker == null) {
			checker = instance.createChecker();
		}
		return checker;
	}

	public class StatusCodeChecker {
		private StatusCodeChecker() {
		}

		public StatusCodeChecker asChecker() {
			return this;
		}

		/**
		 * Index 0 gives -2 and index 4 gives -6, so indices 0 to 4 land in the status range.
		 */
		public int offsetCode(int index) {
			return -(index + 2);
		}

		/**
		 * Returns -2, the top of the range, equal to STATUS_HIGH.
		 */
		public int getLowCode() {
			return -2;
		}

		public boolean isInStatusRange(int slot) {
			return slot <= STATUS_HIGH && slot >= STATUS_LOW;
		}
	}
}
