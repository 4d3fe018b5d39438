package com.solvetro.simul;

import android.content.Context;

public class ComboEnumerator
{
	private	ComboEnumerator() {
	}

	public static	ComboEnumeratorBuilder	newBuilder(Context context) {
		return	new	ComboEnumeratorBuilder(context);
	}

	public static	class ComboEnumeratorBuilder
	{
		public interface	ComboListener	{
			void	onResult(int count, int[]   digits);
		}

		private static final boolean DEBUG = false;
		private Context	context;
		private int[]	limits;
		private int[]	digits;
		private boolean running	=	true;
		private int	stepCount;
		private ComboListener   listener;

		private	ComboEnumeratorBuilder(Context context) {
			this.context	=	context;
		}

		private	void	notifyListener(int[] digits) {
			if	(listener	!=	null)	{
				listener.onResult(stepCount, digits);
			}
		}

		private	String	describeDigits() {
			String	line	=	"";
			for	(int i = 0 ; i < digits.length ; i++)	{
				line	=	line	+	" "	+	digits[i];
			}
			return	line;
		}

		// Weighted digit sum (weight = position + 1) must be a non-zero multiple of 10
		private	boolean isChecksumValid() {
			int	weightedSum	=	0;
			int	index	=	0;
			boolean validity =	false;
			for	(index = 0	;	index < digits.length ;	index++)	{
				weightedSum = weightedSum + (digits[index]	*	(index + 1));
			}
			// Example with nine digits: a 2 at index 4 gives 2 * 5 = 10, which is valid. All zeros
			// give 0, which is rejected.
			if	((weightedSum %	10)	==	0	&&	weightedSum !=	0)	{
				validity =	true;
			}
			return	validity;
		}

		private	boolean isBelowLimit(int pos) {
			// pos counts from the end: pos 0 is the last digit, and pos 8 is the first of nine.
			int current	=	digits[digits.length - (1 + pos)];
			int limit =	limits[limits.length	-	(1 + pos)];
			if	(current <	limit)	{
				return	true;
			}
			return	false;
		}

		private void reportIfValid() {
			if	(isChecksumValid())	{
				stepCount++;

				notifyListener(digits);
			}
		}

		// Increments the digit at pos (counted from the end) and resets all lower digits
		private void advance(int pos) {
			// The current combination is checked before it changes, so the all-zero start is
			// tested too.
			reportIfValid();

			digits[digits.length - (1 + pos)]++;
			for	(int i = 0 ; i < pos ; i++)	{
				digits[digits.length - (1	+	pos) +	i +	1] =	0;
			}
		}

		/**
		 * Advances the rightmost digit still below its limit, looping until none is left. Only
		 * positions 0 to 8 are examined, so limits needs at least nine entries; with fewer, the
		 * arrays are indexed out of range once those digits are exhausted.
		 */
		private	void	search() {
			while	(running)	{
				if	(isBelowLimit(0))	{
					advance(0);
				}
				else if	(isBelowLimit(1))	{
					advance(1);
				}
				else if	(isBelowLimit(2))	{
					advance(2);
				}
				else if	(isBelowLimit(3))	{
					advance(3);
				}
				else if	(isBelowLimit(4)) {
					advance(4);
				}
				else if	(isBelowLimit(5))	{
					advance(5);
				}
				else if	(isBelowLimit(6))	{
					advance(6);
				}
				else if	(isBelowLimit(7))	{
					advance(7);
				}
				else if	(isBelowLimit(8))	{
					advance(8);
				}
				else	{
					// Every digit has reached its limit, so the final combination is checked and
					// the loop ends.
					reportIfValid();
					return;
				}
			}
		}

		public	void	stop() {
			this.running	=	false;
		}

		public	ComboEnumeratorBuilder	setLimits(int[] limits) {
			this.limits	=	limits;
			return	this;
		}

		public ComboEnumeratorBuilder start(ComboListener listener) {
			this.listener =	listener;
			// setLimits must be called first. digits matches the limits length and starts at all
			// zeros. The caller's limits array is held as given.
			digits = new int[limits.length];
            search();

			return	this;
		}
    }
}
