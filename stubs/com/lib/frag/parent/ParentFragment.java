package com.lib.frag.parent;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): outer class of the
 * frame-host type that views and the ad stand-ins receive.
 */
public class ParentFragment
{
	/** Something that hosts fragments inside an Activity. */
	public interface FragmentHost
	{
	}

} //ParentFragment
