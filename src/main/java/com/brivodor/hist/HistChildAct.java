package com.brivodor.hist;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.AdViewLoader;
import com.lib.frag.parent.FragmentHolder;
import com.lib.frag.parent.FragmentHostActivity;
import com.lib.with.util.Notifier;
import com.mcu.game.wifi.home.free.R;

public class HistChildAct extends FragmentHostActivity {

    private static int instanceCount = 1;

    private HistChildPanel panel;

    private int recordId;

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void setupPanel() {

    }

    @Override
    public void refreshPanel() {
        // Reloads the record whose id was captured in onCreate.
        panel.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_act_body_adview);
        FragmentHolder.Slots slots = this.slots;
        slots.setBackground(context, R.id.layAct, -1787818);

        // Read before building the panel, because createFragment stores this value and every
        // refresh reloads the record with that id.
        recordId = Notifier.get(context).getGroupIndex();

        panel = new HistChildPanel(context);
        slots.setFragment(R.id.frameBody, panel.createFragment(recordId));
        AdViewLoader.get(context).load(slots);

    }

    @Override
    public void onPageChanged(int page) {
    }


}
