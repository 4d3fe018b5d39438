/*
 * Builds a bar panel with a home button, a title and three optional icon buttons, each of which
 * reports a fixed index to one listener. The static create passes its arguments unchanged to the
 * private IconBarView constructor, which inflates the layout through PanelView, binds every view,
 * hides the buttons whose flags are false and sets the bar background from DialogMetrics. All
 * clicks go through dispatchClick, so taps made before setListener is called are dropped. The home
 * button also calls Notifier's goHome when the bar was created with isOutmost set.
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

public class IconBarFactory {

    private IconBarFactory() {
        // Factory class - not instantiable
    }

    /**
     * The bound views are public so that a caller can change their text, images or visibility
     * after create returns.
     */
    public static class IconBarView extends PanelView {
        /**
         * Stays null until setListener is called; while it is null, clicks are still handled but
         * nothing is reported.
         */
        private BarClickListener listener;
        public BoundView mainView;
        public BoundView homeButton;
        public BoundView titleView;
        public BoundView firstButton;
        public BoundView secondButton;
        public BoundView thirdButton;

        /**
         * Every click handler in the constructor calls this, so the null check here is the one
         * place that guards against a missing listener.
         */
        private void dispatchClick(int index) {
            if (listener != null) {
                listener.onBarClick(index);
            }
        }

        private IconBarView(Context context,
                            View anchor,
                            final boolean isOutmost,
                            boolean isFirstVisible,
                            boolean isSecondVisible,
                            boolean isThirdVisible) {
            // The layout must be inflated by the super constructor first, because every bind call
            // below reads contentView and this.context, which this class does not declare.
            super(context, anchor, R.layout.bar_home_center);

            mainView = ViewBinder.bindLayout(this.context, contentView, R.id.groBarMain);
            // Only the home button gets withPressEffect; the three bar buttons and the title are
            // bound without it.
            homeButton = ViewBinder.bindButton(this.context, contentView, R.id.groBarHome, R.id.btnBarHome)
                    .withPressEffect()
                    .setOnClick(new ViewBinder.BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            // The index is reported before goHome is called, so the listener sees
                            // 0 even on an outmost bar.
                            dispatchClick(0);
                            if (isOutmost) {
                                Notifier.get(IconBarView.this.context).goHome();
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
            firstButton = ViewBinder.bindButton(this.context, contentView, R.id.groBar1, R.id.btnBar1)
                    .setOnClick(new ViewBinder.BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dispatchClick(1);
                        }
                    });
            secondButton = ViewBinder.bindButton(this.context, contentView, R.id.groBar2, R.id.btnBar2)
                    .setOnClick(new ViewBinder.BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dispatchClick(2);
                        }
                    });
            thirdButton = ViewBinder.bindButton(this.context, contentView, R.id.groBar3, R.id.btnBar3)
                    .setOnClick(new ViewBinder.BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dispatchClick(3);
                        }
                    });

            // Hiding happens after binding, so a hidden button is still bound and its field is
            // never null; showing it later brings back a working click handler.
            if (!isFirstVisible) {
                firstButton.hide();
            }
            if (!isSecondVisible) {
                secondButton.hide();
            }
            if (!isThirdVisible) {
                thirdButton.hide();
            }

            // The background comes from DialogMetrics for the context rather than from the layout.
            mainView.setBackground(DialogMetrics.get(this.context).getBarBackground());
        }

        /**
         * Replaces any earlier listener and returns the view, so it chains as
         * create(...).setListener(l).
         */
        public IconBarView setListener(BarClickListener listener) {
            this.listener = listener;
            return this;
        }

        public interface BarClickListener {
            // 0 home, 1-3 bar buttons, 4 title
            void onBarClick(int index);
        }
    }

    /**
     * Constructor arguments pass through in the same order; for example, create(ctx, anchor,
     * false, true, false, true) gives a bar with buttons 1 and 3, and a home button that only
     * reports 0.
     */
    public static IconBarView create(Context context,
                                     View anchor,
                                     boolean isOutmost,
                                     boolean isFirstVisible,
                                     boolean isSecondVisible,
                                     boolean isThirdVisible) {
        return new IconBarView(context, anchor, isOutmost, isFirstVisible, isSecondVisible, isThirdVisible);
    }

}
