package com.lib.with.vtil;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a short Android Toast;
 * the caller shows it.
 */
public class ToastMaker
{
	public static Toast make(Context context, String text)
	{
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}

	public static Toast makeText(Context context, String text)
	{
		return make(context, text);
	}
}
