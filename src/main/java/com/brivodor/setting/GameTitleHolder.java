/*
 * Builds a static header panel from the set_body_title layout that shows the heading "게임 설정" in
 * the dialog title color. SettingBodyFragment places it just before the talk item. The panel has
 * no click handling and its refresh does nothing, so it does not change once built.
 */
package com.brivodor.setting;

import android.content.Context;
import android.view.View;

import com.base.cont.DialogMetrics;
import com.lib.view.views.PanelView;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

public class GameTitleHolder {
    private GameTitleHolder() {
    }

    /**
     * The constructor is private, so this factory is the only way to build the panel, and the
     * caller may ignore the result.
     */
    public static GameTitleView create(Context context, View parentView) {
        return new GameTitleView(context, parentView);
    }

    public static class GameTitleView extends PanelView {

        public BoundView titleElem;
        public BoundView mainGroup;
        private GameTitleValueListener listener;

        private GameTitleView(Context context, View parentView) {
            super(context, parentView, R.layout.set_body_title);

            // These lookups search rootView, which comes from the superclass, so they can only run
            // after super has built the panel from set_body_title.
            mainGroup = ViewBinder.bindGroup(ctx, rootView, R.id.groMain);
            titleElem = ViewBinder.bindText(ctx, rootView, R.id.groTitle, R.id.textTitle);
            titleElem.setText("게임 설정");
            titleElem.setTextColor(DialogMetrics.get(ctx).titleColor());
        }

        private void notifyListener(int value) {
            if (listener != null) listener.onValueChanged(value);
        }

        public void refresh() {
        }

        public interface GameTitleValueListener {
            void onValueChanged(int value);
        }
    }
}
