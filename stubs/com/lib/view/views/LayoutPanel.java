package com.lib.view.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a plain holder that
 * inflates its layout into the given parent; container is the inflated layout.
 */
public class LayoutPanel
{
	public Context context;
	public ViewGroup container;

	public LayoutPanel(Context context, ViewGroup parent, int layoutRes)
	{
		this.context = context;
		container = (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, parent, false);
		parent.addView(container);

	} //LayoutPanel()

} //LayoutPanel
