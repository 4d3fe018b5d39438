/*
 * Hosts the settings screen. It inflates a body-plus-ad layout, attaches the settings body
 * fragment into its frame, then shows the ad view. Refresh requests from the host framework are
 * forwarded to SettingFragment, which relabels its item rows.
 */
package com.brivodor.setting;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.AdViewLoader;
import com.lib.frag.parent.FragmentHostActivity;
import com.mcu.game.wifi.home.free.R;

public class SetAct extends FragmentHostActivity {

    private SettingFragment settingFragment;

    private static int defaultLevel = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the attach below, because frameBody has to exist in
        // this layout.
        setContentView(R.layout.lay_act_body_adview);

        // createBody builds and registers the body fragment; keeping settingFragment lets
        // onRefresh reach the item rows.
        settingFragment = new SettingFragment(hostContext);
        fragmentHelper.attach(R.id.frameBody, settingFragment.createBody());

        AdViewLoader.get(hostContext).show(fragmentHelper);
    }

    @Override
    public void onNotification(int code) {
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Depends on onCreate having created settingFragment; calling this before onCreate would
        // throw a NullPointerException.
        settingFragment.refreshItems();
    }

    @Override
    public void onHostPause() {
    }

}
