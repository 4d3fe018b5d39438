/*
 * Top panel of the main screen, built from the mainview layout and holding the game header and the
 * start panel. refresh updates both rows, and bindFrame forwards the fragment slot to the header
 * so its settings menu can use it.
 */
package com.base.main;

import android.content.Context;
import android.view.View;

import com.lib.frag.parent.FragmentSupport;
import com.lib.view.views.PanelView;
import com.mcu.game.wifi.home.free.R;

public class MainViewFactory
{
	/** ## ## MAIN VIEW ## ## */

	public static MainView create(Context context, View root) {return new MainView(context, root);}

	private MainViewFactory() {}

	//==============================================================================================
	public static class MainView extends PanelView
	{
		private OnMainViewListener listener;
		private GameHeaderFactory.GameHeader settingRow;
		private StartView.StartPanel gameRow;

		/**
		 * MainFrag calls this from onFragmentCreate. Until then the header's slot is null.
		 */
		public void bindFrame(FragmentSupport.Slot frame) {settingRow.setFrame(frame);}

		/** INTERFACE */
		public interface OnMainViewListener {void onSelected(int code);}
		public MainView setListener(OnMainViewListener listener) {this.listener = listener; return this;}
		private void notifyListener(int code) {if (listener != null) {listener.onSelected(code);}}

		//==========================================================================================
		/** INIT */
		private MainView(Context context, View root)
		{
			super(context, root, R.layout.mainview);
			setMode(0); // keeps its own height: MainFrag stacks the Wi-Fi list below it

			// Both rows are built on this panel's group, which is used only after the super call
			// has run.
			settingRow = GameHeaderFactory.create(ctx, group);
			gameRow = StartView.create(ctx, group);
		}

		public void refresh()
		{
			settingRow.refreshItems();
			gameRow.refreshButtons();
		}

	} //MainView

} //MainViewFactory
