/*
 * Hosts the game-record list. onCreate installs the ad-view layout, gives layAct a fixed
 * background colour value, places a HistPanel fragment in frameBody and loads the ad. refreshPanel
 * reloads the records through that panel, so it relies on onCreate having run.
 */
package com.brivodor.hist;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.AdViewLoader;
import com.lib.frag.parent.FragmentHolder;
import com.lib.frag.parent.FragmentHostActivity;
import com.mcu.game.wifi.home.free.R;

public class HistAct extends FragmentHostActivity {

    private static int instanceCount = 1;

    private HistPanel panel;

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void setupPanel() {

    }

    @Override
    public void refreshPanel() {
        // panel is null until onCreate.
        panel.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_act_body_adview);
        FragmentHolder.Slots slots = this.slots;
        slots.setBackground(context, R.id.layAct, -1787818);

        panel = new HistPanel(context);
        slots.setFragment(R.id.frameBody, panel.createFragment());
        AdViewLoader.get(context).load(slots);

    }

    @Override
    public void onPageChanged(int page) {
    }


}
