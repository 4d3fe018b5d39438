package com.lib.frag.parent;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): the slot helper an
 * activity uses to place fragments into its views and to colour them. Views are looked up at call
 * time, so the activity's layout must be set first.
 */
public class FragmentSupport
{
	public static class Slot implements ParentFragment.FragmentHost
	{
		private final Activity activity;

		public Slot(Activity activity) {this.activity = activity;}

		public Activity getActivity() {return activity;}

		public View findView(int id) {return activity.findViewById(id);}

		/** Puts the fragment into view containerId and runs the transaction at once. */
		public Slot add(int containerId, BaseFragment fragment)
		{
			FragmentManager manager = activity.getFragmentManager();
			manager.beginTransaction().replace(containerId, fragment).commit();
			manager.executePendingTransactions();
			return this;

		} //add()

		public Slot attach(int containerId, BaseFragment fragment) {return add(containerId, fragment);}

		public Slot showFragment(int containerId, BaseFragment fragment) {return add(containerId, fragment);}

		public Slot setFragment(int containerId, BaseFragment fragment) {return add(containerId, fragment);}

		public Slot setBackgroundColor(Context context, int viewId, int color)
		{
			findView(viewId).setBackgroundColor(color);
			return this;

		} //setBackgroundColor()

		public Slot setBackground(Context context, int viewId, int color) {return setBackgroundColor(context, viewId, color);}

		public Slot applyStyle(Context context, int viewId, int color) {return setBackgroundColor(context, viewId, color);}

	} //Slot

} //FragmentSupport
