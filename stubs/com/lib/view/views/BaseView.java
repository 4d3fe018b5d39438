package com.lib.view.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a plain holder that
 * inflates its layout into the given parent. root, view and rootView all name the inflated layout.
 */
public class BaseView
{
	public Context context;
	public View root, view, rootView;

	public BaseView(Context context, ViewGroup parent, int layoutRes)
	{
		this.context = context;
		root = view = rootView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
		parent.addView(root);

	} //BaseView()

	/** The layout and everything in it stop taking touches. */
	public void disableTouch() {disable(root);}

	private static void disable(View v)
	{
		v.setEnabled(false);
		if (v instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {disable(((ViewGroup) v).getChildAt(i));}
		}

	} //disable()

} //BaseView
