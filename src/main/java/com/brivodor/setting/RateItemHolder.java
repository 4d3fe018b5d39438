/*
 * Builds the "앱 평가" row of the settings list from the shared set_body_item layout. Tapping
 * anywhere on the row's main group records an analytics event and then starts the app's store
 * rating page through MarketLink. Everything else is fixed at construction: the title, subtitle
 * and colors. Its refresh is empty, yet SettingFragment.refreshItems still calls it along with the
 * other items.
 */
package com.brivodor.setting;

import android.content.Context;
import android.view.View;

import com.base.cont.DialogMetrics;
import com.comm.fire.FireLog;
import com.lib.view.views.PanelView;
import com.lib.with.util.MarketLink;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

public class RateItemHolder {
    private RateItemHolder() {
    }

    /**
     * Only way to obtain the row, since the constructor is private. SettingBodyFragment keeps the
     * result in rateItem for later refreshItems calls.
     */
    public static RateItemView create(Context context, View parentView) {
        return new RateItemView(context, parentView);
    }

    public static class RateItemView extends PanelView {

        public BoundView mainGroup;
        public BoundView leftButton;
        public BoundView rightButton;
        public BoundView titleElem;
        public BoundView subTitleElem;
        private RateValueListener listener;

        private RateItemView(Context context, View parentView) {
            super(context, parentView, R.layout.set_body_item);

            // The click handler is attached to the whole main group rather than a button. The log
            // call comes before the launch, so the event is recorded even if the store screen
            // fails to open. Background color index 0 is taken from DialogMetrics, as in the other
            // item rows.
            mainGroup = ViewBinder.bindGroup(ctx, rootView, R.id.groMain).setBackgroundColor(DialogMetrics.get(ctx).color(0)).setOnClick(new BoundView.ClickListener() {
                @Override
                public void onClick() {
                    FireLog.get(RateItemView.this.ctx).logRate();
                    MarketLink.get(RateItemView.this.ctx).rate().start();
                }
            });

            // The title and subtitle both use DialogMetrics color index 4, which keeps them
            // consistent with the recommend, share and talk rows.
            titleElem = ViewBinder.bindText(ctx, rootView, R.id.groTitle, R.id.textTitle);
            titleElem.setText("앱 평가").setTextColor(DialogMetrics.get(ctx).color(4));
            subTitleElem = ViewBinder.bindText(ctx, rootView, R.id.groSubTitle, R.id.textSubTitle);
            subTitleElem.setText("잘 쓰고 계신가요? 좋은 평가를 해 주시면, 더 좋아지겠죠?").setTextColor(DialogMetrics.get(ctx).color(4));
            // Both buttons are bound from the item layout, but this row gives them no text or
            // handler.
            leftButton = ViewBinder.bindButton(ctx, rootView, R.id.groLeft, R.id.btnLeft);
            rightButton = ViewBinder.bindButton(ctx, rootView, R.id.groRight, R.id.btnRight);
        }

        private void notifyListener(int value) {
            if (listener != null) listener.onValueChanged(value);
        }

        public void refresh() {
        }

        public interface RateValueListener {
            void onValueChanged(int value);
        }

    }
}
