package com.lib.frag.parent;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a framework Fragment
 * whose view comes from one of the two-argument view hooks, and which tells its
 * FragmentContainer when that view exists.
 */
public class BaseFragment extends Fragment
{
	public Context hostContext, fragmentContext, context, parentContext;
	FragmentContainer owner;
	private LayoutInflater inflater;
	private ViewGroup container;

	@Override public void onAttach(Context attached)
	{
		super.onAttach(attached);
		// The context a factory set wins; without one (re-created fragment) the activity serves.
		Context c = hostContext != null ? hostContext : fragmentContext != null ? fragmentContext
			: context != null ? context : parentContext != null ? parentContext : getActivity();
		hostContext = fragmentContext = context = parentContext = c;

	} //onAttach()

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
	{
		this.inflater = inflater; this.container = container;
		View view = onCreateView(inflater, container);
		if (view == null) {view = createView(inflater, container);}
		if (view == null) {view = buildView(inflater, container);}
		if (view == null) {view = onCreateBody(inflater, container);}
		return view;

	} //onCreateView()

	@Override public void onViewCreated(View view, Bundle state)
	{
		super.onViewCreated(view, state);
		if (owner != null) {owner.dispatchCreate(state);}

	} //onViewCreated()

	//==============================================================================================
	/** VIEW HOOKS */
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {return null;}
	public View createView(LayoutInflater inflater, ViewGroup container) {return null;}
	public View buildView(LayoutInflater inflater, ViewGroup container) {return null;}
	public View onCreateBody(LayoutInflater inflater, ViewGroup container) {return null;}

	/** Inflates layoutRes for the fragment's container, not attached; the hook returns it. */
	public View inflateLayout(int layoutRes) {return inflater.inflate(layoutRes, container, false);}

	public View inflate(int layoutRes) {return inflateLayout(layoutRes);}

} //BaseFragment
