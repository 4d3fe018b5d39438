/*
 * Single Robolectric test that picks an activity from the activity system property, builds it
 * through setup and runs the main looper. It then prints the visible text tree and saves PNGs of
 * the activity window and of any dialog still showing. Both print and png work from the decor
 * view, so the output matches the layout after setup.
 */
package com.base.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start command (see README): runs AppMain and an activity of the manifest as the host
 * does, with the permissions the app asks for granted, prints the texts on screen and of an open
 * dialog, and writes PNGs of the window under target/. Not part of the plain test run.
 * {@code -Dactivity=HelpAct} (or a full class name) starts another activity; MainAct by default.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test public void start() throws Exception
	{
		// Permissions are granted before the activity is built, so it starts as it would once they
		// are allowed.
		AppTestSupport.grantPermissions();
		String name = System.getProperty("activity", "MainAct");
		Class<? extends Activity> cls = activityClass(name);
		Activity act = Robolectric.buildActivity(cls).setup().get();
		AppTestSupport.idle();

		System.out.println("=== " + cls.getName());
		print(act.getWindow().getDecorView(), "");
		png(act.getWindow().getDecorView(), cls.getSimpleName());
		Dialog dialog = AppTestSupport.shownDialog();
		if (dialog != null)
		{
			System.out.println("=== dialog");
			print(dialog.getWindow().getDecorView(), "");
			png(dialog.getWindow().getDecorView(), cls.getSimpleName() + "-dialog");
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(String name) throws Exception
	{
		// A name with a dot is used as a full class name, unchanged.
		if (name.contains(".")) return (Class<? extends Activity>) Class.forName(name);
		for (android.content.pm.ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
			.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
				android.content.pm.PackageManager.GET_ACTIVITIES).activities)
		{
			// A short name matches the manifest entry ending in that name, so HelpAct finds its
			// full class. The first match wins.
			if (info.name.endsWith("." + name)) return (Class<? extends Activity>) Class.forName(info.name);
		}
		throw new IllegalArgumentException("no activity " + name + " in the manifest");
	}

	private static void print(View v, String indent)
	{
		// Invisible views and everything under them are skipped.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView)
		{
			CharSequence t = ((TextView) v).getText();
			// Line breaks become " / " so each text stays on one output line, indented two spaces
			// per depth.
			if (t != null && t.length() > 0) System.out.println(indent + t.toString().replace("\n", " / "));
		}
		if (v instanceof android.widget.AdapterView)
		{
			android.widget.Adapter a = ((android.widget.AdapterView<?>) v).getAdapter();
			// Lists also print their adapter's row count, 0 when no adapter is set.
			System.out.println(indent + "[list: " + (a == null ? 0 : a.getCount()) + " rows]");
		}
		if (v instanceof ViewGroup)
		{
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
		}
	}

	private static void png(View root, String name) throws Exception
	{
		int w = 1080, h = 1920;
		// Width is fixed at 1080 px, and height follows the content up to 1920 px.
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
			View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
		// Height is kept at least 1 because a zero-height bitmap cannot be created.
		root.layout(0, 0, w, Math.max(1, root.getMeasuredHeight()));
		Bitmap bmp = Bitmap.createBitmap(w, Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		// Example: MainAct's window goes to target/screen-MainAct.png and its dialog to
		// target/screen-MainAct-dialog.png.
		File out = new File("target", "screen-" + name + ".png");
		try (FileOutputStream os = new FileOutputStream(out))
		{
			// PNG is lossless, so the quality value 100 has no effect.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("(picture: " + out.getPath() + ")");
	}
}
