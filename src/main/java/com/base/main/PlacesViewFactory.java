/*
 * Builds the main screen's panel. PlacesView inflates R.layout.mainview through PanelView and
 * creates one MainView data row inside its group. Frame binding and refresh calls pass straight
 * through to that row, and selection codes go to an optional listener.
 */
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
public class PlacesViewFactory
{
	/** ## ## PLACES VIEW ## ## */

	public static PlacesView create(Context context, View root) {return new PlacesView(context, root);}

	private PlacesViewFactory() {}

	//==============================================================================================
	public static class PlacesView extends PanelView
	{
		private OnPlacesViewListener listener;
		/**
		 * Set in the constructor, so bindFrame and refresh work any time after create().
		 */
		private MainView.MainPanel dataRow;

		/**
		 * Forwards the host frame to the data row. MainFrag calls this from onFragmentCreate.
		 */
		public void bindFrame(FragmentSupport.Slot frame) {dataRow.setFrameParent(frame);}

		/** INTERFACE */
		public interface OnPlacesViewListener {void onSelected(int code);}
		/**
		 * Returns the view for chaining. Passing null turns notification off, since notifyListener
		 * skips a null listener.
		 */
		public PlacesView setListener(OnPlacesViewListener listener) {this.listener = listener; return this;}
		private void notifyListener(int code) {if (listener != null) {listener.onSelected(code);}}

		//==========================================================================================
		/** INIT */
		private PlacesView(Context context, View root)
		{
			super(context, root, R.layout.mainview);
			setMode(1);

			dataRow = MainView.create(ctx, group);
		}

		/**
		 * Delegates to the data row. MainFrag.refresh ends here.
		 */
		public void refresh() {dataRow.refreshItems();}

	} //PlacesView

} //PlacesViewFactory
