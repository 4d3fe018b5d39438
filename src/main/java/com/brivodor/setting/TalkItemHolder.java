/*
 * Builds the "캐릭터 말풍선" row, the only settings item built from set_body_item_right and the only one
 * whose display changes. Each tap logs an event, advances the mode stored through
 * TalkSettingsHolder, and relabels the right button. refresh reads the stored mode and maps it to
 * one of three labels. The same refresh also runs from SettingFragment.refreshItems.
 */
package com.brivodor.setting;

import android.content.Context;
import android.view.View;

import com.base.cont.DialogMetrics;
import com.comm.fire.FireLog;
import com.lib.view.views.PanelView;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

public class TalkItemHolder {
    private TalkItemHolder() {
    }

    /**
     * The only factory for this row, because the constructor is private. SettingBodyFragment keeps
     * the result in talkItem.
     */
    public static TalkItemView create(Context context, View parentView) {
        return new TalkItemView(context, parentView);
    }

    public static class TalkItemView extends PanelView {

        public BoundView mainGroup;
        public BoundView leftButton;
        public BoundView rightButton;
        public BoundView titleElem;
        public BoundView subTitleElem;
        private TalkValueListener listener;

        private TalkItemView(Context context, View parentView) {
            super(context, parentView, R.layout.set_body_item_right);

            // The steps run in a fixed order: log, then cycleMode, then refresh. refresh must come
            // after cycleMode so the label shows the newly stored mode. For example, a stored 1
            // becomes 2 and the button then reads "적음".
            mainGroup = ViewBinder.bindGroup(ctx, rootView, R.id.groMain).setBackgroundColor(DialogMetrics.get(ctx).color(0)).setOnClick(new BoundView.ClickListener() {
                @Override
                public void onClick() {
                    FireLog.get(TalkItemView.this.ctx).logTalk();
                    TalkSettingsHolder.getInstance(TalkItemView.this.ctx).cycleMode();
                    TalkItemView.this.refresh();
                }
            });

            titleElem = ViewBinder.bindText(ctx, rootView, R.id.groTitle, R.id.textTitle);
            titleElem.setText("캐릭터 말풍선").setTextColor(DialogMetrics.get(ctx).color(4));
            subTitleElem = ViewBinder.bindText(ctx, rootView, R.id.groSubTitle, R.id.textSubTitle);
            subTitleElem.setText("캐릭터가 말이 너무 많다고 생각하시면 설정하세요.").setTextColor(DialogMetrics.get(ctx).color(4));
            // Only rightButton is used later, as the mode label. The left button is bound but left
            // unused.
            leftButton = ViewBinder.bindButton(ctx, rootView, R.id.groLeft, R.id.btnLeft);
            rightButton = ViewBinder.bindButton(ctx, rootView, R.id.groRight, R.id.btnRight);
        }

        private void notifyListener(int value) {
            if (listener != null) listener.onValueChanged(value);
        }

        /**
         * Maps the stored mode to a label. 1 gives "많음", 2 gives "적음", and anything else,
         * including 0, gives "없음". Each branch fetches the store again, which works because every
         * store reads the same stored value.
         */
        public void refresh() {
            if (TalkSettingsHolder.getInstance(ctx).getMode() == 1) {
                rightButton.setText("많음");
            } else if (TalkSettingsHolder.getInstance(ctx).getMode() == 2) {
                rightButton.setText("적음");
            } else {
                rightButton.setText("없음");
            }
        }

        public interface TalkValueListener {
            void onValueChanged(int value);
        }
    }
}
