package com.lib.view.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a BaseDialog whose
 * content is reached through container, which initView() binds to the current layout.
 */
public class DialogView extends BaseDialog
{
	public ViewGroup container;

	public DialogView(Context context, int layoutRes, boolean cancelable) {super(context, layoutRes, cancelable);}

	public void initView() {container = (ViewGroup) rootView;}

} //DialogView
