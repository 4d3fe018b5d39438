package com.lib.with.util;

import android.content.Context;

/**
 * Stand-in for the ads consent form (UMP; the maker's library com.lib, not served by any
 * registry). There is no network and no form: show() finishes at once and runs the callback
 * given to reset, if any.
 */
public class AdConsent
{
	private Runnable onDone;

	public static AdConsent get(Context context)
	{
		return new AdConsent();
	}

	public AdConsent getForm() { return this; }

	/** Clears the consent; onDone (may be null) runs when the form has been shown. */
	public AdConsent reset(Runnable onDone)
	{
		this.onDone = onDone;
		return this;
	}

	public void show()
	{
		if (onDone != null) onDone.run();
	}
}
