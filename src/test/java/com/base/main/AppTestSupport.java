/*
 * Static helpers shared by the Robolectric tests, which call resetSingletons in setUp before
 * building a repository or activity. The view helpers search a decor view tree depth-first by
 * visible text. tapText builds on findText and idle, and the dialog helpers all start from the
 * latest dialog that is showing.
 */
package com.base.main;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mcu.game.wifi.home.free.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the app's singletons reset between tests, the permissions MainAct asks
 * for granted, the main looper run, and views found and tapped by their text as a user would.
 */
public final class AppTestSupport
{
	private AppTestSupport() {}

	/**
	 * Clears the app's cached singletons (static fields holding the class's own types), which would
	 * otherwise keep an earlier test's context.
	 */
	public static void resetSingletons() throws Exception
	{
		// Walks the compiled classes on disk, relative to the working directory. If the folder is
		// missing, listFiles gives null and nothing is reset.
		File root = new File("target/classes");
		resetIn(root, root);
	}

	private static void resetIn(File root, File dir) throws Exception
	{
		File[] files = dir.listFiles();
		if (files == null) return;
		for (File f : files)
		{
			if (f.isDirectory()) { resetIn(root, f); continue; }
			if (!f.getName().endsWith(".class")) continue;
			// The path relative to root gives the class name: com/comm/anim/CoinAnimator.class
			// becomes com.comm.anim.CoinAnimator once the six-character .class suffix is cut.
			String path = root.toURI().relativize(f.toURI()).getPath();
			if (!path.startsWith("com/")) continue;
			// false loads the class without running its static initializers.
			Class<?> cls = Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), false,
				AppTestSupport.class.getClassLoader());
			for (Field field : cls.getDeclaredFields())
			{
				int m = field.getModifiers();
				// Only writable static fields whose type shares the class's top-level class, such
				// as CoinAnimator.instance, are cleared, so the next get builds a new instance.
				// Final fields and fields of other types stay as they are.
				if (Modifier.isStatic(m) && !Modifier.isFinal(m) && topLevel(field.getType()) == topLevel(cls))
				{
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
	}

	/**
	 * Climbs out of nested classes so an inner type and its outer class compare equal.
	 */
	private static Class<?> topLevel(Class<?> c)
	{
		while (c.getEnclosingClass() != null) c = c.getEnclosingClass();
		return c;
	}

	public static void grantPermissions()
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
			Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.ACCESS_NOTIFICATION_POLICY,
			Manifest.permission.FOREGROUND_SERVICE);
	}

	public static void idle()
	{
		// Runs the tasks queued on the main looper before a check reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The newest dialog while it shows, else null. */
	public static Dialog shownDialog()
	{
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** The window of the newest dialog, which must be showing. */
	public static View dialogView()
	{
		return shownDialog().getWindow().getDecorView();
	}

	/** The list of the dialog that shows. */
	public static ListView dialogList()
	{
		return dialogView().findViewById(R.id.listView);
	}

	/** Row pos of the list, as its adapter draws it. */
	public static View row(ListView list, int pos)
	{
		// A null convert view makes the adapter build a fresh row view for that position.
		return list.getAdapter().getView(pos, null, list);
	}

	/** The text of the TextView with the id under root. */
	public static String textOf(View root, int id)
	{
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The first visible TextView under root whose text is the given one. */
	public static TextView findText(View root, String text)
	{
		// An invisible view hides its whole subtree, so neither it nor its children can match.
		if (root.getVisibility() != View.VISIBLE) return null;
		// contentEquals compares against any CharSequence, including styled text.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
		if (root instanceof ViewGroup)
		{
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++)
			{
				TextView found = findText(g.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Taps the view showing the text, or its nearest clickable parent, then runs the looper. */
	public static void tapText(View root, String text)
	{
		View v = findText(root, text);
		if (v == null) throw new AssertionError("no view shows \"" + text + "\"");
		while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
		// v is now the first clickable ancestor, or the topmost view if none is clickable, so text
		// inside a clickable row or button fires that parent's click.
		v.performClick();
		idle();
	}
}
