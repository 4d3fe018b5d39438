/*
 * Builds the "앱 추천" row of the settings list, using the same set_body_item layout as the rate and
 * share rows. Tapping the row logs a recommend event, then chooses one of three destinations based
 * on a session flag and the market the app came from. Title, subtitle and colors are set once, and
 * refresh is empty.
 */
package com.brivodor.setting;

import android.content.Context;
import android.view.View;

import com.base.cont.DialogMetrics;
import com.base.cont.SessionHelper;
import com.comm.fire.FireLog;
import com.brivodor.sound.SoundAct;
import com.lib.view.views.PanelView;
import com.lib.with.util.ActivityLauncher;
import com.lib.with.util.MarketInfo;
import com.lib.with.util.MarketLink;
import com.lib.with.vtil.ToastMaker;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

public class RecommendItemHolder {
    private RecommendItemHolder() {
    }

    /**
     * The private constructor makes this the sole factory. SettingBodyFragment stores the result
     * in recommendItem.
     */
    public static RecommendItemView create(Context context, View parentView) {
        return new RecommendItemView(context, parentView);
    }

    public static class RecommendItemView extends PanelView {

        public BoundView mainGroup;
        public BoundView leftButton;
        public BoundView rightButton;
        public BoundView titleElem;
        public BoundView subTitleElem;
        private RecommendValueListener listener;

        private RecommendItemView(Context context, View parentView) {
            super(context, parentView, R.layout.set_body_item);

            mainGroup = ViewBinder.bindGroup(ctx, rootView, R.id.groMain).setBackgroundColor(DialogMetrics.get(ctx).color(0)).setOnClick(new BoundView.ClickListener() {
                @Override
                public void onClick() {
                    // The event is logged before the branch, so it is recorded whichever
                    // destination follows.
                    FireLog.get(RecommendItemView.this.ctx).logRecommend();
                    // When SessionHelper.useSoundMenu is set, SoundAct is opened and the market
                    // checks are skipped entirely. For example, with the flag true, a tap goes
                    // straight to SoundAct even on the default market.
                    if (SessionHelper.useSoundMenu) {
                        ActivityLauncher.of(RecommendItemView.this.ctx, SoundAct.class).start();
                    } else {
                        // With the flag off, the default market only shows the toast "추천 앱을
                        // 준비중입니다. 감사합니다." and opens nothing. Any other market opens MarketLink's
                        // more-apps listing.
                        if (MarketInfo.get(RecommendItemView.this.ctx).isDefaultMarket())
                            ToastMaker.make(RecommendItemView.this.ctx, "추천 앱을 준비중입니다. 감사합니다.").show();
                        else
                            MarketLink.get(RecommendItemView.this.ctx).moreApps().start();
                    }
                }
            });

            // Text colors use DialogMetrics index 4, matching the other item rows.
            titleElem = ViewBinder.bindText(ctx, rootView, R.id.groTitle, R.id.textTitle);
            titleElem.setText("앱 추천").setTextColor(DialogMetrics.get(ctx).color(4));
            subTitleElem = ViewBinder.bindText(ctx, rootView, R.id.groSubTitle, R.id.textSubTitle);
            subTitleElem.setText("정말 꼭 필요한 앱들이 많이 있어요. 구경해 보세요.").setTextColor(DialogMetrics.get(ctx).color(4));
            // These buttons are bound but receive no labels or handlers in this row.
            leftButton = ViewBinder.bindButton(ctx, rootView, R.id.groLeft, R.id.btnLeft);
            rightButton = ViewBinder.bindButton(ctx, rootView, R.id.groRight, R.id.btnRight);
        }

        private void notifyListener(int value) {
            if (listener != null) listener.onValueChanged(value);
        }

        public void refresh() {
        }

        public interface RecommendValueListener {
            void onValueChanged(int value);
        }

    }
}
