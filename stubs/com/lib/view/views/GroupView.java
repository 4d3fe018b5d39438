package com.lib.view.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a plain holder that
 * inflates its layout into the given root; group is the inflated layout.
 */
public class GroupView
{
	public Context ctx;
	public ViewGroup group;

	public GroupView(Context context, ViewGroup root, int layoutRes)
	{
		ctx = context;
		group = (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, root, false);
		root.addView(group);

	} //GroupView()

} //GroupView
