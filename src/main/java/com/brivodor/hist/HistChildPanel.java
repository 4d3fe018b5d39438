/*
 * Wraps the fragment that shows one record's players. createFragment stores the record id and
 * attaches a new HistChildPanelFragment, and refresh hands that stored id to the fragment's list
 * through loadRound. The list is assigned only in onCreateView, so refresh needs createFragment to
 * have run and the fragment's view to exist.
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

public class HistChildPanel extends FragmentContainer {

    public interface HistChildPanelCallback {
        void onDone();
    }

    private HistChildPanelCallback callback;
    private HistChildPanelFragment fragment;

    /**
     * Record id passed to findById. It is 0 until createFragment sets it.
     */
    private int recordId;

    public HistChildPanel(Context context) {
        super(context);
    }

    @Override
    public void onPrepare(Bundle data) {
    }

    public void setCallback(HistChildPanelCallback callback) {
        this.callback = callback;
    }

    public BaseFragment createFragment(int recordId) {
        // Stores the id so refresh reloads the same record. Must be called before refresh.
        this.recordId = recordId;
        // The fragment is kept so refresh can reach its list. Calling createFragment again
        // replaces both it and the stored id.
        fragment = HistChildPanelFragment.newInstance(context);
        return attachFragment(fragment);
    }

    public void refresh() {
        // With id 7 stored, this runs loadRound(7), which looks that record up again on each
        // refresh.
        fragment.list.loadRound(recordId);
    }

    // ===============================================================
    //  HistChildPanelFragment
    // ===============================================================
    public static class HistChildPanelFragment extends BaseFragment {

        public HistChildViews.HistChildList list;

        public static HistChildPanelFragment newInstance(Context context) {
            HistChildPanelFragment f = new HistChildPanelFragment();
            f.context = context;
            return f;
        }

        @Override
        public View onCreateView(
                LayoutInflater inflater, ViewGroup container) {

            View view = inflate(R.layout.lay_linear);
            // list stays null until this runs.
            list = HistChildViews.create(context, view);

            return view;
        }
    }
}
