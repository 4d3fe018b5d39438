package com.comm.adview;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.lib.frag.parent.FragmentSupport;
import com.mcu.game.wifi.home.free.R;

/**
 * Stand-in for the app's banner loader over an ad network (the ad service can't be had here): no
 * network; the banner is a placeholder strip put into the slot's R.id.layAct view, and it counts as
 * loaded at once.
 */
public class AdViewLoader
{
	private AdViewLoader()
	{
	}

	public static AdViewLoader get(Context context)
	{
		return new AdViewLoader();
	}

	public static AdViewLoader with(Context context)
	{
		return get(context);
	}

	/**
	 * Puts the placeholder strip at the end of the slot's layAct view.
	 */
	public AdViewLoader attach(FragmentSupport.Slot slot)
	{
		AdFactory.addStrip(slot.getActivity(), (ViewGroup) slot.findView(R.id.layAct));
		return this;
	} //attach()

	/**
	 * No network: the strip that attach placed counts as loaded.
	 */
	public void load()
	{
		Log.d(AdFactory.TAG, "banner loaded");
	}

	public void load(FragmentSupport.Slot slot)
	{
		attach(slot).load();
	}

	public void show(FragmentSupport.Slot slot)
	{
		load(slot);
	}
}
