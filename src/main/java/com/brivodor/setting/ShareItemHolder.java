/*
 * Builds the "공유하기" row of the settings list, using the set_body_item layout shared with the rate
 * and recommend rows. Tapping the row's main group logs a share event and then starts MarketLink's
 * share action, passing null as its argument. Title, subtitle and colors are fixed at
 * construction, and refresh is empty.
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

public class ShareItemHolder {
    private ShareItemHolder() {
    }

    /**
     * The constructor is private, so rows are created only here. SettingBodyFragment keeps the
     * result in shareItem.
     */
    public static ShareItemView create(Context context, View parentView) {
        return new ShareItemView(context, parentView);
    }

    public static class ShareItemView extends PanelView {

        public BoundView mainGroup;
        public BoundView leftButton;
        public BoundView rightButton;
        public BoundView titleElem;
        public BoundView subTitleElem;
        private ShareValueListener listener;

        private ShareItemView(Context context, View parentView) {
            super(context, parentView, R.layout.set_body_item);

            // The whole main group is the tap target. Its background uses DialogMetrics color
            // index 0, like the other rows.
            mainGroup = ViewBinder.bindGroup(ctx, rootView, R.id.groMain).setBackgroundColor(DialogMetrics.get(ctx).color(0)).setOnClick(new BoundView.ClickListener() {
                @Override
                public void onClick() {
                    // Logging comes first, so the event is recorded before the share flow is
                    // launched.
                    FireLog.get(ShareItemView.this.ctx).logShare();
                    MarketLink.get(ShareItemView.this.ctx).share(null).start();
                }
            });

            // Title and subtitle use DialogMetrics color index 4, matching the sibling rows.
            titleElem = ViewBinder.bindText(ctx, rootView, R.id.groTitle, R.id.textTitle);
            titleElem.setText("공유하기").setTextColor(DialogMetrics.get(ctx).color(4));
            subTitleElem = ViewBinder.bindText(ctx, rootView, R.id.groSubTitle, R.id.textSubTitle);
            subTitleElem.setText("다른 사람에게 앱을 추천해 보세요. 링크를 보냅니다.").setTextColor(DialogMetrics.get(ctx).color(4));
            // The buttons are bound here but get no text or handler in this row.
            leftButton = ViewBinder.bindButton(ctx, rootView, R.id.groLeft, R.id.btnLeft);
            rightButton = ViewBinder.bindButton(ctx, rootView, R.id.groRight, R.id.btnRight);
        }

        private void notifyListener(int value) {
            if (listener != null) listener.onValueChanged(value);
        }

        public void refresh() {
        }

        public interface ShareValueListener {
            void onValueChanged(int value);
        }

    }
}
