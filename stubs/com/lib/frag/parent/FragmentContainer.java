package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a plain owner of a body
 * fragment. Its create hooks run once the registered fragment's view exists.
 */
public class FragmentContainer
{
	public Context ctx, context;

	public FragmentContainer(Context context) {this.ctx = this.context = context;}

	//==============================================================================================
	/** HOOKS: called with the fragment's saved state after its view is created */
	public void onFragmentCreate(Bundle bundle) {}
	public void initialize(Bundle bundle) {}
	public void onPrepare(Bundle bundle) {}
	public void onCreate(Bundle bundle) {}
	public void onInit(Bundle bundle) {}

	void dispatchCreate(Bundle bundle)
	{
		onFragmentCreate(bundle); initialize(bundle); onPrepare(bundle); onCreate(bundle); onInit(bundle);

	} //dispatchCreate()

	//==============================================================================================
	/** Links the fragment to this container and returns it. */
	public BaseFragment attach(BaseFragment fragment)
	{
		fragment.owner = this;
		return fragment;

	} //attach()

	public BaseFragment addFragment(BaseFragment fragment) {return attach(fragment);}
	public BaseFragment attachFragment(BaseFragment fragment) {return attach(fragment);}
	public BaseFragment register(BaseFragment fragment) {return attach(fragment);}

} //FragmentContainer
