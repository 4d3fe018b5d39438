package com.lib.frag.parent;

import android.app.Activity;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): outer class of the
 * activity's slot helper type.
 */
public class FragmentHolder
{
	public static class Slots extends FragmentSupport.Slot
	{
		public Slots(Activity activity) {super(activity);}

	} //Slots

} //FragmentHolder
