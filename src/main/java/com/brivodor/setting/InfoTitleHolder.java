/*
 * Builds the first header of the settings list from the set_body_title layout, showing "좋은 정보" in
 * the dialog title color. The rate, recommend and share items follow it in SettingBodyFragment.
 * Nothing in it reacts to clicks, and its refresh does nothing, so SettingFragment.refreshItems
 * does not touch it.
 */
package com.brivodor.setting;

import android.content.Context;
import android.view.View;

import com.base.cont.DialogMetrics;
import com.lib.view.views.PanelView;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

public class InfoTitleHolder {
    private InfoTitleHolder() {
    }

    /**
     * This factory is the only entry point because the constructor is private. SettingBodyFragment
     * discards what it returns.
     */
    public static InfoTitleView create(Context context, View parentView) {
        return new InfoTitleView(context, parentView);
    }

    public static class InfoTitleView extends PanelView {

        public BoundView titleGroup;
        public BoundView mainGroup;
        private InfoValueListener listener;

        private InfoTitleView(Context context, View parentView) {
            super(context, parentView, R.layout.set_body_title);

            mainGroup = ViewBinder.bindGroup(ctx, rootView, R.id.groMain);

            // The text view is found through both its group id and its own id inside the inflated
            // title layout.
            titleGroup = ViewBinder.bindText(ctx, rootView, R.id.groTitle, R.id.textTitle);
            titleGroup.setText("좋은 정보");
            titleGroup.setTextColor(DialogMetrics.get(ctx).titleColor());
        }

        private void notifyListener(int value) {
            if (listener != null) listener.onValueChanged(value);
        }

        public void refresh() {
        }

        public interface InfoValueListener {
            void onValueChanged(int value);
        }

    }
}
