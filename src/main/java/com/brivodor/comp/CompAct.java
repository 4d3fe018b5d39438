/*
 * Hosts the complaint screen. onCreate inflates a layout with a body frame, builds a
 * CompContainer, shows its body fragment in frameBody and attaches the ad loader. onRefresh passes
 * through to the container so both lists reload.
 */
package com.brivodor.comp;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.AdViewLoader;
import com.lib.frag.parent.BaseFragment;
import com.lib.frag.parent.FragmentHostActivity;
import com.mcu.game.wifi.home.free.R;

public class CompAct	extends FragmentHostActivity {
	private static int counter	=	1;
	private CompContainer container;

	@Override
	public Context getActivityContext() {
		return this;
	}

	/**
	 * Reads container, which only onCreate assigns, so this relies on onCreate having run first.
	 * The done callback it registers does nothing.
	 */
	@Override
	public void onSetup() {
		container.setCallback(new CompContainer.CompDoneListener() {
			@Override
			public void onDone() {
			}
		});
	}

	@Override
	public void onReturnCode(int rtCode) {

	}

	@Override
	public void onRefresh() {
		container.refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lay_act_body_adview);

		viewHelper.setBackgroundColor(activityContext, R.id.layAct, -1787818);

		container =	new CompContainer(activityContext);
		BaseFragment bodyFragment =	container.createBody();
		viewHelper.showFragment(R.id.frameBody, bodyFragment);

		AdViewLoader.with(activityContext).attach(viewHelper);
	}
}
