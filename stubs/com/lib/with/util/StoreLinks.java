package com.lib.with.util;

import android.content.Context;

/** Stand-in for the maker's library com.lib (not served by any registry): the same store links as MarketLink. */
public final class StoreLinks
{
	private final MarketLink links;

	private StoreLinks(Context context)
	{
		this.links = MarketLink.get(context);
	}

	public static StoreLinks get(Context c)
	{
		return new StoreLinks(c);
	}

	public MarketLink.Link review()
	{
		return links.rate();
	}

	public MarketLink.Link moreApps()
	{
		return links.moreApps();
	}

	public MarketLink.Link share(String text)
	{
		return links.share(text);
	}
}
