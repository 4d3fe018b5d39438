/*
 * Wraps the fragment that holds the list of all game records. createFragment builds a
 * HistPanelFragment, keeps it and attaches it, and refresh then calls loadRecords on that
 * fragment's list.
 */
package com.brivodor.hist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.BaseFragment;
import com.lib.frag.parent.FragmentContainer;
import com.mcu.game.wifi.home.free.R;

public class HistPanel extends FragmentContainer {

    public interface HistPanelCallback {
        void onDone();
    }

    private HistPanelCallback callback;
    private HistPanelFragment fragment;

    public HistPanel(Context context) {
        super(context);
    }

    @Override
    public void onPrepare(Bundle data) {
    }

    public void setCallback(HistPanelCallback callback) {
        this.callback = callback;
    }

    public BaseFragment createFragment() {
        // The fragment is kept so refresh can reach the list. A second call replaces it.
        fragment = HistPanelFragment.newInstance(context);
        return attachFragment(fragment);
    }

    public void refresh() {
        // list is set in onCreateView, so this needs the fragment's view to have been created.
        fragment.list.loadRecords();
    }

    // ===============================================================
    //  HistPanelFragment
    // ===============================================================
    public static class HistPanelFragment extends BaseFragment {

        public HistViews.HistList list;

        public static HistPanelFragment newInstance(Context context) {
            HistPanelFragment f = new HistPanelFragment();
            f.context = context;
            return f;
        }

        @Override
        public View onCreateView(
                LayoutInflater inflater, ViewGroup container) {

            View view = inflate(R.layout.lay_linear);
            // Each new view gets a new HistList, and refresh uses whichever one was made last.
            list = HistViews.create(context, view);

            return view;
        }
    }
}
