package com.lib.with.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Stand-in for the maker's library com.lib (not served by any registry): soft keyboard. */
public final class KeyboardUtil
{
	private final Context context;

	private KeyboardUtil(Context context)
	{
		this.context = context;
	}

	public static KeyboardUtil get(Context c)
	{
		return new KeyboardUtil(c);
	}

	/** Hides the keyboard shown for the view's window. */
	public void hide(View v)
	{
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
