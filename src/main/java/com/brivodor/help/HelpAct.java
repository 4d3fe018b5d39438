/*
 * Hosts the help screen. onCreate installs the ad-view layout and colours layAct with the
 * DialogMetrics background. It then builds a HelpPanel, places its fragment in frameBody and loads
 * the ad into the same slots. refreshPanel forwards to the panel's reload, so it depends on
 * onCreate having created the panel.
 */
package com.brivodor.help;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.DialogMetrics;
import com.comm.adview.AdViewLoader;
import com.lib.frag.parent.FragmentHolder;
import com.lib.frag.parent.FragmentHostActivity;
import com.mcu.game.wifi.home.free.R;

public class HelpAct extends FragmentHostActivity {

    private static int instanceCount = 1;

    private HelpPanel panel;

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void setupPanel() {
        panel.setCallback(new HelpPanel.HelpPanelCallback() {
            @Override
            public void onDone() {
            }
        });
    }

    @Override
    public void refreshPanel() {
        panel.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_act_body_adview);
        FragmentHolder.Slots slots = this.slots;
        slots.setBackground(context, R.id.layAct, DialogMetrics.of(context).getBackgroundColor());

        // The panel must exist before createFragment runs and before any refreshPanel call, which
        // dereferences it.
        panel = new HelpPanel(context);
        slots.setFragment(R.id.frameBody, panel.createFragment());
        AdViewLoader.get(context).load(slots);
    }

    @Override
    public void onPageChanged(int page) {
    }
}
