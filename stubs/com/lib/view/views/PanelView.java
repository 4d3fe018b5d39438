package com.lib.view.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a plain holder that
 * inflates its layout and appends it to the anchor view. Every view field names that layout.
 */
public class PanelView
{
	public Context context, ctx;
	public View contentView, rootView, root;
	public ViewGroup group, container;

	public PanelView(Context context, View anchor, int layoutRes)
	{
		this.context = this.ctx = context;
		group = container = (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, (ViewGroup) anchor, false);
		contentView = rootView = root = group;
		((ViewGroup) anchor).addView(group);

	} //PanelView()

	/** Mode 1 makes the panel fill its parent; other modes keep the layout's own size. */
	public void setMode(int mode)
	{
		if (mode == 1)
		{
			ViewGroup.LayoutParams params = root.getLayoutParams();
			params.width = params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			root.setLayoutParams(params);
		}

	} //setMode()

	public void setDisplayType(int type) {setMode(type);}

} //PanelView
