package com.lib.with.util;

import android.content.Context;

/**
 * Stand-in for the billing price labels (the maker's library com.lib, not served by any
 * registry): the label of a product is Billing's price for the amount given.
 */
public class PriceLabels
{
	private final Context context;

	private PriceLabels(Context context)
	{
		this.context = context;
	}

	public static PriceLabels get(Context context)
	{
		return new PriceLabels(context);
	}

	public String build(int defaultPrice, int productSlot)
	{
		return Billing.get(context).getPrice(defaultPrice, productSlot);
	}
}
