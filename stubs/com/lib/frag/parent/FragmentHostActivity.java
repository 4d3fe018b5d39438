package com.lib.frag.parent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lib.with.util.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): the base of every screen.
 * onCreate sets the context fields and the slot helper; the setup hooks run once after the
 * subclass's onCreate, the refresh hooks on every resume (the body fragment's view exists by
 * then), and the int-code hooks get each activity result's request code.
 */
public class FragmentHostActivity extends Activity
{
	private static final List<FragmentHostActivity> LIVE = new ArrayList<>();

	public Context ctx, context, hostContext, activityContext;
	public FragmentHolder.Slots slots;
	public FragmentSupport.Slot slot, fragmentHelper, viewHelper;
	public PermissionRequester.Request permissionRequest;

	/** Live instances, oldest first. */
	public static List<FragmentHostActivity> getLiveActivities() {return LIVE;}

	//==============================================================================================
	/** LIFECYCLE */
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ctx = context = hostContext = activityContext = getActivityContext();
		slot = fragmentHelper = viewHelper = slots = new FragmentHolder.Slots(this);
		LIVE.add(this);

	} //onCreate()

	@Override protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		initData(); initPermissionsAndServices(); onSetup(); setupPanel();

	} //onPostCreate()

	@Override protected void onResume()
	{
		super.onResume();
		deliverRefresh();

	} //onResume()

	@Override protected void onPause()
	{
		super.onPause();
		onHostPause();

	} //onPause()

	@Override protected void onDestroy()
	{
		LIVE.remove(this);
		super.onDestroy();

	} //onDestroy()

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		deliverCode(requestCode);

	} //onActivityResult()

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (permissionRequest != null) {permissionRequest.handleResult(requestCode, permissions, grantResults);}

	} //onRequestPermissionsResult()

	//==============================================================================================
	/** DISPATCH */
	public void deliverCode(int code)
	{
		onPageReady(code); onReturnCode(code); onPageChanged(code); onNotification(code);

	} //deliverCode()

	public void deliverRefresh()
	{
		onRefresh(); refreshPanel(); onPageRefresh();

	} //deliverRefresh()

	public void finishAct() {finish();}

	//==============================================================================================
	/** HOOKS */
	public Context getHostContext() {return this;}
	public Context getActivityContext() {return getHostContext();}

	public void initData() {}
	public void initPermissionsAndServices() {}
	public void onSetup() {}
	public void setupPanel() {}

	public void onRefresh() {}
	public void refreshPanel() {}
	public void onPageRefresh() {}

	public void onPageReady(int code) {}
	public void onReturnCode(int code) {}
	public void onPageChanged(int code) {}
	public void onNotification(int code) {}

	public void onHostPause() {}

} //FragmentHostActivity
