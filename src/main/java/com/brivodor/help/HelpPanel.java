/*
 * Wraps the help fragment for the hosting activity. createFragment builds a HelpPanelFragment,
 * keeps it and returns what attachFragment gives back, and reload then refills that fragment's
 * help list. Because helpList is assigned only in onCreateView, reload needs createFragment to
 * have run and the fragment's view to have been created.
 */
package com.brivodor.help;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comm.layer.IconBarFactory;
import com.solvetro.game.GameControllerFactory;
import com.lib.frag.parent.BaseFragment;
import com.lib.frag.parent.FragmentContainer;
import com.mcu.game.wifi.home.free.R;

public class HelpPanel extends FragmentContainer {

    public interface HelpPanelCallback {
        void onDone();
    }

    private HelpPanelCallback callback;
    private HelpPanelFragment fragment;
    private GameControllerFactory.GameController controller;

    public HelpPanel(Context context) {
        super(context);
    }

    @Override
    public void onPrepare(Bundle data) {
    }

    public void setCallback(HelpPanelCallback callback) {
        this.callback = callback;
    }

    public BaseFragment createFragment() {
        // Each call replaces the kept fragment, so reload always works on the most recently
        // created one.
        fragment = HelpPanelFragment.newInstance(context);
        return attachFragment(fragment);
    }

    public void reload() {
        fragment.helpList.loadItems(0);
    }

    // ===============================================================
    // HelpPanelFragment
    // ===============================================================
    public static class HelpPanelFragment extends BaseFragment {

        public IconBarFactory.IconBarView header;
        public HelpViews.HelpList helpList;

        public static HelpPanelFragment newInstance(Context context) {
            HelpPanelFragment f = new HelpPanelFragment();
            // The context is copied straight onto the fragment here, and onCreateView uses it to
            // build the header and the list.
            f.context = context;
            return f;
        }

        @Override
        public View onCreateView(
                LayoutInflater inflater, ViewGroup container) {

            View view = inflate(R.layout.lay_linear);
            header = IconBarFactory.create(context, view, true, false, false, false);
            header.titleView.setText("Help");
            // helpList is assigned here and nowhere else, so until this runs it is null and reload
            // cannot reach it.
            helpList = HelpViews.create(context, view);
            return view;
        }
    }
}
