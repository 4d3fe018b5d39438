/*
 * Container fragment for the main screen. createBody creates a MainFragContent and attaches it.
 * Its view builds the header panel and the places list on one inflated layout. onFragmentCreate
 * hands the stored slot to both views and refresh reloads both. createBody must run first, since
 * body and frameHost are set only there.
 */
package com.base.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.BaseFragment;
import com.lib.frag.parent.FragmentContainer;
import com.lib.frag.parent.FragmentSupport;
import com.mcu.game.wifi.home.free.R;

public class MainFrag extends FragmentContainer
{
	/** ## ## MAIN ## ## */

	private PageListener listener;
	private MainFragContent body;
	private FragmentSupport.Slot frameHost;

	//==============================================================================================
	/** INTERFACE */
	public interface PageListener {void onPageSelected(int page);}

	//==============================================================================================
	/** INIT */
	public MainFrag(Context context) {super(context);}

	@Override public void onFragmentCreate(Bundle bundle)
	{
		// Relies on body.places, which only MainFragContent.onCreateView assigns. It is null
		// until that view is created.
		body.places.bindFrame(frameHost);
		body.game.bindFrame(frameHost);

	} //onFragmentCreate()

	public void setListener(PageListener listener) {this.listener = listener;}

	//==============================================================================================
	//메인 컨텐츠
	public BaseFragment createBody(FragmentSupport.Slot frame)
	{
		// Keeps the slot for onFragmentCreate and returns the attached fragment, which MainAct
		// adds to its body frame.
		body = MainFragContent.newInstance(ctx); frameHost =frame; return attach(body);
	}

	public static class MainFragContent extends BaseFragment
	{
		public PlacesViewFactory.PlacesView places;
		public MainViewFactory.MainView game;

		/**
		 * Sets hostContext directly on the new instance, and onCreateView passes it to both view
		 * factories.
		 */
		public static MainFragContent newInstance(Context context)
		{
			MainFragContent fragContent = new MainFragContent();
			fragContent.hostContext = context; return fragContent;
		}

		@Override public View onCreateView(LayoutInflater inflater, ViewGroup parent)
		{
			View layMain = inflateLayout(R.layout.lay_linear);
			game = MainViewFactory.create(hostContext, layMain);
			places = PlacesViewFactory.create(hostContext, layMain);

			return layMain;
		}

	} //MainFragContent

	/**
	 * Calling this before the content view is created fails, because places is still null.
	 */
	public void refresh() {body.places.refresh(); body.game.refresh();}

} //MainFrag
