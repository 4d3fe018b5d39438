package com.base.main;

import android.content.Context;
import android.view.View;

import com.lib.frag.parent.FragmentSupport;
import com.lib.view.views.PanelView;
import com.mcu.game.wifi.home.free.R;

/**
 * Factory for the panel used by the main fragment. It holds a single data row inside
 * R.layout.mainview.
 */
public class MainView2Factory
{
	/** ## ## MAIN VIEW2 ## ## */

	public static MainView2 create(Context context, View root) {return new MainView2(context, root);}

	private MainView2Factory() {}

	//==============================================================================================
	public static class MainView2 extends PanelView
	{
		private OnMainView2Listener listener;
		private MainView.MainPanel dataRow;

		/**
		 * Forwards the host frame to the data row. MainFrag calls this from onFragmentCreate.
		 */
		public void bindFrame(FragmentSupport.Slot frame) {dataRow.setFrameParent(frame);}

		/** INTERFACE */
		public interface OnMainView2Listener {void onSelected(int code);}
		public MainView2 setListener(OnMainView2Listener listener) {this.listener = listener; return this;}
		private void notifyListener(int code) {if (listener != null) {listener.onSelected(code);}}

		//==========================================================================================
		/** INIT */
		private MainView2(Context context, View root)
		{
			super(context, root, R.layout.mainview);
			setMode(1);

			dataRow = MainView.create(ctx, group);
		}

		/**
		 * Delegates to the data row. MainFrag.refresh ends here.
		 */
		public void refresh() {dataRow.refreshItems();}

	} //MainView2

} //MainView2Factory
