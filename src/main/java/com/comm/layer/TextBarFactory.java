/*
 * Builds a bar panel with a home button, a title and three optional text items, each of which
 * reports a fixed index to one listener. The static create passes its arguments unchanged to the
 * private TextBarView constructor, which inflates the layout through PanelView, binds each view as
 * text, hides the items whose flags are false and sets the background from DialogMetrics. Clicks
 * pass through dispatchClick and are dropped until setListener is called. The home item also calls
 * Notifier's goHome when isOutmost is set. Apart from the layout and the use of text views instead
 * of buttons, it behaves like IconBarView.
 */
package com.comm.layer;

import android.content.Context;
import android.view.View;

import com.base.cont.DialogMetrics;
import com.lib.view.views.PanelView;
import com.lib.with.util.Notifier;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

public class TextBarFactory {

    private TextBarFactory() {
        // Factory class - not instantiable
    }

    /**
     * The bound views are public so that callers can set the item texts and change visibility
     * after create returns.
     */
    public static class TextBarView extends PanelView {
        /**
         * Null until setListener is called; clicks made before then report nothing.
         */
        private TextBarClickListener listener;
        public BoundView mainView;
        public BoundView homeButton;
        public BoundView titleView;
        public BoundView firstText;
        public BoundView secondText;
        public BoundView thirdText;

        /**
         * The single gate that every click handler goes through, so the null check covers all five
         * views.
         */
        private void dispatchClick(int index) {
            if (listener != null) {
                listener.onTextBarClick(index);
            }
        }

        private TextBarView(Context context,
                            View anchor,
                            boolean isOutmost,
                            boolean isFirstVisible,
                            boolean isSecondVisible,
                            boolean isThirdVisible) {
            // The super constructor inflates the layout, and the bind calls below depend on it for
            // the inherited contentView and this.context.
            super(context, anchor, R.layout.bar_home_center_text);

            mainView = ViewBinder.bindLayout(this.context, contentView, R.id.groBarMain);
            homeButton = ViewBinder.bindButton(this.context, contentView, R.id.groBarHome, R.id.btnBarHome)
                    .withPressEffect()
                    .setOnClick(new ViewBinder.BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            // Reports index 0 first, then goes home only on an outmost bar, so a
                            // listener cannot stop goHome from being called.
                            dispatchClick(0);
                            if (isOutmost) {
                                Notifier.get(TextBarView.this.context).goHome();
                            }
                        }
                    });
            titleView = ViewBinder.bindText(this.context, contentView, R.id.groBarTitle, R.id.textBarTitle)
                    .setOnClick(new ViewBinder.BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dispatchClick(4);
                        }
                    });
            // The three items are bound with bindText rather than bindButton and get no press
            // effect; only the home button has one.
            firstText = ViewBinder.bindText(this.context, contentView, R.id.groBar1, R.id.textBar1)
                    .setOnClick(new ViewBinder.BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dispatchClick(1);
                        }
                    });
            secondText = ViewBinder.bindText(this.context, contentView, R.id.groBar2, R.id.textBar2)
                    .setOnClick(new ViewBinder.BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dispatchClick(2);
                        }
                    });
            thirdText = ViewBinder.bindText(this.context, contentView, R.id.groBar3, R.id.textBar3)
                    .setOnClick(new ViewBinder.BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dispatchClick(3);
                        }
                    });

            // Hiding comes after binding, so every field is set and keeps its click handler even
            // while hidden.
            if (!isFirstVisible) {
                firstText.hide();
            }
            if (!isSecondVisible) {
                secondText.hide();
            }
            if (!isThirdVisible) {
                thirdText.hide();
            }

            // Takes the same DialogMetrics bar background as the icon bar, which keeps the two bar
            // kinds styled alike.
            mainView.setBackground(DialogMetrics.get(this.context).getBarBackground());
        }

        /**
         * Replaces any earlier listener and returns this, so it chains directly after create.
         */
        public TextBarView setListener(TextBarClickListener listener) {
            this.listener = listener;
            return this;
        }

        public interface TextBarClickListener {
            // 0 home, 1-3 bar texts, 4 title
            void onTextBarClick(int index);
        }
    }

    /**
     * The arguments map one to one onto the constructor; for example, create(ctx, anchor, true,
     * false, false, false) gives a bar showing only the home item and title, where home both
     * reports 0 and goes home.
     */
    public static TextBarView create(Context context,
                                     View anchor,
                                     boolean isOutmost,
                                     boolean isFirstVisible,
                                     boolean isSecondVisible,
                                     boolean isThirdVisible) {
        return new TextBarView(context, anchor, isOutmost, isFirstVisible, isSecondVisible, isThirdVisible);
    }

}
