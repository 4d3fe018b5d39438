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
		private int[]	cells =	new int[9];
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

		/**
		 * Nine limits of 2 match the nine positions the enumerator steps through. This gives
		 * digits 0 to 2 and 3^9 = 19683 combinations.
		 */
		public	DemoSimulatorBuilder	prepare() {
			cells[0]	=	2;
			cells[1]	=	2;
			cells[2]	=	2;
			cells[3]	=	2;
			cells[4]	=	2;
			cells[5]	=	2;
			cells[6]	=	2;
			cells[7]	=	2;
			cells[8]	=	2;

			enumerator = ComboEnumerator.newBuilder(context)
					.setLimits(cells);

			return	this;
		}

		/**
		 * prepare must be called first, or enumerator is null. The whole enumeration runs
		 * synchronously inside this call.
		 */
		public DemoSimulatorBuilder start(DemoResultListener listener) {
			this.listener	=	listener;

			enumerator.start(new ComboEnumerator.ComboEnumeratorBuilder.ComboListener() {
				@Override
				public void onResult(int type, int[]   states)
				{
					// type is the running count of valid combinations. states is the enumerator's
					// live digits array, read only during this call.
					if	(type > 1000000000)	{
						enumerator.stop();
					}
					else	{
						String	line	=	"#"	+	type	+	" ";
						for	(int i = 0 ; i < states.length ; i++)	{
							line =	line	+	" "	+	states[i];
						}
						LogUtil.log(line);
						notifyListener(type);
					}
				}
			});

			return	this;
		}
	}
}
