package com.comm.adview;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the app's wrapper over an ad network (the ad service can't be had here): no
 * network; a banner is a plain placeholder strip, a small grey "Ad" text added to the given view.
 */
public class AdFactory
{
	static final String TAG = "AdStandIn";

	private final Context context;
	private final View root;

	private AdFactory(Context context, View root)
	{
		this.context = context;
		this.root = root;
	}

	public static AdFactory create(Context context, View root)
	{
		return new AdFactory(context, root);
	}

	/**
	 * Adds the placeholder strip to the root view; it counts as loaded at once.
	 */
	public void load()
	{
		addStrip(context, (ViewGroup) root);
	} //load()

	/**
	 * The placeholder banner: a small centred "Ad" on grey, appended to the parent.
	 */
	static void addStrip(Context context, ViewGroup parent)
	{
		TextView strip = new TextView(context);
		strip.setText("Ad");
		strip.setTextSize(10);
		strip.setTextColor(0xFF222222);
		strip.setBackgroundColor(0xFFCCCCCC);
		strip.setGravity(Gravity.CENTER);
		parent.addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Log.d(TAG, "banner placeholder added");
	} //addStrip()
}
