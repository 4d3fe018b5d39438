/*
 * Runs a ComboEnumerator over nine digits, each counting from 0 to 2. Each combination whose
 * weighted checksum passes is logged, and its running count goes to the listener. Call prepare
 * before start, because start uses the enumerator that prepare builds. start returns only when the
 * whole search has finished.
 */
package com.solvetro.simul;

import android.content.Context;

import com.lib.with.util.LogUtil;

public class DemoSimulator
{
	private	DemoSimulator() {
	}

	public static	DemoSimulatorBuilder	newBuilder(Context context) {
		return	new	DemoSimulatorBuilder(context);
	}

	public static	class DemoSimulatorBuilder
	{
		public interface	DemoResultListener	{
			void	onProgress(int count);
		}

		private Context context;
		/**
		 * The nine entries match the nine positions the enumerator's search examines. With a limit
		 * of 2 on each, there are 3^9 = 19683 combinations.
		 */
		private int[]	limits =	new int[9];
		private DemoResultListener listener;

		private	ComboEnumerator.ComboEnumeratorBuilder enumerator;

		private	DemoSimulatorBuilder(Context context) {
			this.context	=	context;
		}

		private	void	notifyListener(int count) {
			if	(listener	!=	null)	{
				listener.onProgress(count);
			}
		}

		public	DemoSimulatorBuilder	prepare() {
			limits[0]	=	2;
			limits[1]	=	2;
			limits[2]	=	2;
			limits[3]	=	2;
			limits[4]	=	2;
			limits[5]	=	2;
			limits[6]	=	2;
			limits[7]	=	2;
			limits[8]	=	2;

			enumerator = ComboEnumerator.newBuilder(context)
					.setLimits(limits);

			return	this;
		}

		public DemoSimulatorBuilder start(DemoResultListener listener) {
			this.listener	=	listener;

			enumerator.start(new ComboEnumerator.ComboEnumeratorBuilder.ComboListener() {
				@Override
				public void onResult(int count, int[]   digits)
				{
					// count is the running count of valid combinations. digits is the enumerator's
					// live digits array, read only during this call.
					if	(count > 1000000000)	{
						enumerator.stop();
					}
					else	{
						// In the rightmost-first order, the first combination to pass is 0 0 0 0 0
						// 0 2 1 2, because 14 + 8 + 18 = 40. It logs "#1  0 0 0 0 0 0 2 1 2".
						String	line	=	"#"	+	count	+	" ";
						for	(int i = 0 ; i < digits.length ; i++)	{
							line =	line	+	" "	+	digits[i];
						}
						LogUtil.log(line);
						notifyListener(count);
					}
				}
			});

			return	this;
		}
	}
}
