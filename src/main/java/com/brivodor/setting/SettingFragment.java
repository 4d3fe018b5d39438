/*
 * Assembles the settings list. createBody makes a SettingBodyFragment and registers it with the
 * container. The body's buildView inflates a linear layout, adds the title bar, then builds the
 * panels in order: info header, rate, recommend, share, game header, talk. refreshItems reaches
 * the four item rows through the body's public fields.
 */
package com.brivodor.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comm.layer.IconBarFactory;
import com.lib.frag.parent.BaseFragment;
import com.lib.frag.parent.FragmentContainer;
import com.mcu.game.wifi.home.free.R;

public class SettingFragment extends FragmentContainer {

    private SettingBodyFragment body;
    private SettingChangeListener listener;

    public SettingFragment(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle state) {
    }

    public void setListener(SettingChangeListener listener) {
        this.listener = listener;
    }

    public BaseFragment createBody() {
        // The body is kept in a field because refreshItems needs its item views later. Whatever
        // register returns is what SetAct attaches into its frame.
        body = SettingBodyFragment.create(context);
        return register(body);
    }

    /**
     * Requires createBody to have run and the body's buildView to have filled the item fields.
     * Otherwise body or an item is null and this throws. In the shown code only the talk item
     * changes its display here, relabeling its right button from the stored mode.
     */
    public void refreshItems() {
        body.rateItem.refresh();
        body.recommendItem.refresh();
        body.shareItem.refresh();
        body.talkItem.refresh();
    }

    public interface SettingChangeListener {
        void onChanged();
    }

    public static class SettingBodyFragment extends BaseFragment {

        public IconBarFactory.IconBarView titleBar;
        public RateItemHolder.RateItemView rateItem;
        public RecommendItemHolder.RecommendItemView recommendItem;
        public ShareItemHolder.ShareItemView shareItem;
        public TalkItemHolder.TalkItemView talkItem;

        /**
         * The context is assigned after the no-argument constructor runs, so buildView can use it
         * later to create the panels.
         */
        public static SettingBodyFragment create(Context context) {
            SettingBodyFragment fragment = new SettingBodyFragment();
            fragment.context = context;
            return fragment;
        }

        public SettingBodyFragment() {
        }

        @Override
        public View buildView(LayoutInflater inflater, ViewGroup container) {
            View body = inflate(R.layout.lay_linear);
            titleBar = IconBarFactory.create(context, body, true, false, false, false);
            titleBar.titleView.setText("설정");

            // The two header panels are not stored, because they have no state to refresh. Only
            // the four item rows are kept in fields.
            InfoTitleHolder.create(context, body);
            rateItem = RateItemHolder.create(context, body);
            recommendItem = RecommendItemHolder.create(context, body);
            shareItem = ShareItemHolder.create(context, body);
            GameTitleHolder.create(context, body);
            talkItem = TalkItemHolder.create(context, body);
            return body;
        }

    }
}
