package com.lib.with.util;

import android.content.Context;

/**
 * Stand-in for Play Billing (the maker's library com.lib, not served by any registry; no store
 * can be reached here). Nothing is ever bought, and a price is the default amount given, in won.
 */
public class Billing
{
	public static Billing get(Context context)
	{
		return new Billing();
	}

	/** The label for a product: its default price, e.g. 2990 gives "₩2,990". */
	public String getPrice(int defaultPrice, int productSlot)
	{
		return "\u20A9" + NumberText.of(defaultPrice).format();
	}
}
