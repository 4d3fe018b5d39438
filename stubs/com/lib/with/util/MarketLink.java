package com.lib.with.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): store links. rate opens
 * the app's store page, moreApps a store search for the maker's apps (by package prefix), share a
 * chooser to send a text (the store page address when null).
 */
public final class MarketLink
{
	private final Context context;

	private MarketLink(Context context)
	{
		this.context = context;
	}

	public static MarketLink get(Context c)
	{
		return new MarketLink(c);
	}

	public Link rate()
	{
		return new Link(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}

	public Link moreApps()
	{
		String[] parts = context.getPackageName().split("\\.");
		return new Link(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + parts[0] + "." + parts[1])));
	}

	public Link share(String text)
	{
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
				text != null ? text : "https://play.google.com/store/apps/details?id=" + context.getPackageName());
		return new Link(context, Intent.createChooser(send, null));
	}

	/** An intent ready to start. */
	public static class Link
	{
		private final Context context;
		private final Intent intent;

		Link(Context context, Intent intent)
		{
			this.context = context;
			this.intent = intent;
		}

		public void start()
		{
			ActivityLauncher.with(context, intent).start();
		}

		public void open()
		{
			start();
		}
	}
}
