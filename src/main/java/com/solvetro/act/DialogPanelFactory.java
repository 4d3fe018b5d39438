/*
 * Builds a dialog that shows a full-screen ad after a countdown and reports the outcome through
 * DialogListener. setListener must run before open, because it creates the ad handler and clears
 * the ready flag that the ad's load callback sets. open shows the dialog and starts two timers.
 * The short timer marks the dialog as opened and takes the ad path if the ad is already loaded.
 * The long timer takes the same path on the first tick where both flags hold, or else dismisses
 * with 0 when it finishes. The ad path dismisses, shows the ad, stops the long timer and reports
 * 1. Cancelling stops both timers and reports 3.
 */
package com.solvetro.act;

import android.content.Context;

import com.base.cont.SessionHelper;
import com.comm.anim.AnimationHelper;
import com.comm.fire.EventLogger;
import com.comm.init.FontProvider;
import com.brivodor.sound.SoundPlayer;
import com.lib.view.views.DialogView;
import com.lib.with.util.CountTimer;
import com.lib.with.util.FullAd;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.wifi.home.free.R;

public class DialogPanelFactory {
    private DialogPanelFactory() {}

    public static DialogPanel create(Context context) {
        return new DialogPanel(context);
    }

    public static class DialogPanel extends DialogView {
        public interface DialogListener {
            void onChoice(int choice);
        }

        private DialogListener listener;

        private ViewBinder.BoundView titleView;

        private boolean opened;

        private CountTimer.Timer shortTimer, longTimer;
        private FullAd.Ad adHandler;
        private boolean ready;
        /**
         * The delays are shared by every panel. Both timers are created with the same first
         * argument, so the short delay must stay below the long one. Otherwise the long timer
         * reports 0 before the ad path can run.
         */
        private static int shortDelay = 3, longDelay = 5;


        private void startCountdown(final boolean isPremium) {
            try {
                prepareEntry();


                shortTimer = CountTimer.create(1, shortDelay);
                longTimer = CountTimer.create(1, longDelay);

                // after the short delay the ad may be shown as soon as it is loaded
                shortTimer.start(new CountTimer.Timer.Listener() {
                    @Override
                    public void onFinish() {
                        opened = true;
                        // If the ad has not loaded when the short delay ends, the long timer's
                        // ticks take over this check.
                        if ( ready) {
                            dismiss();
                            maybeShowAd(isPremium);

                            // Cancelling here keeps the long timer from later dismissing again and
                            // reporting 0 after 1.
                            longTimer.cancel();

                            notifyChoice(1);
                        }
                    }

                    @Override
                    public void onTick(int duration) {

                    }
                });
                longTimer.start(new CountTimer.Timer.Listener() {
                    @Override
                    public void onFinish() {
                        // Reached only when the ad path never ran before the long delay ended, so
                        // 0 means no ad was shown.
                        dismiss();

                        notifyChoice(0);
                    }

                    @Override
                    public void onTick(int duration) {
                        if ( opened && ready ) {
                            dismiss();
                            // maybeShowAd may still show nothing when ads are removed or isPremium
                            // is false, yet 1 is still reported.
                            maybeShowAd(isPremium);

                            longTimer.cancel();

                            notifyChoice(1);
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        private void maybeShowAd(boolean isPremium2) {
            if ( !SessionHelper.adsRemoved && isPremium2 )
                adHandler.show();
        }

        private void prepareEntry() {
            // The dialog is shown before the timers are created, so the countdown starts with the
            // dialog already visible.
            super.show();

            SoundPlayer.get(context).playSound(4);

            AnimationHelper.get(context).popIn(titleView, 0.5, null);
        }

        @Override
        public void onCancel() {
            // Both timers stop, so a cancel is not followed by a 0 or 1 and an ad.
            shortTimer.cancel();
            longTimer.cancel();
            notifyChoice(3);
        }

        private void notifyChoice(int choice) {
            if ( listener != null )
                listener.onChoice(choice);
        }

        public void open(boolean isPremium) {
            // Clearing opened makes a reopened panel wait for the short delay again. The ready
            // flag is left as the last setListener call or load callback set it.
            opened = false;

            if ( isPremium ) {
                EventLogger.get(context).logAdRequest();
            }

            // start schedule
            startCountdown(isPremium);
        }

        private DialogPanel(Context context) {
            super(context, R.layout.gameview_diaadfull, false);

            initView();

            titleView = ViewBinder.bind(context, container, R.id.groTitle)
                    .setFontType(4);

            FontProvider.getFontApplier(context)
                    .applyLuckiestAll(titleView);
        }

        public DialogPanel setListener(DialogListener listener) {
            this.listener = listener;

            opened = false;
            String adUnitId = SessionHelper.get(context).getAdUnitId();
            // Each call replaces the ad handler: in debug sessions a test ad is built from the
            // same unit id.
            adHandler = SessionHelper.isDebug
                    ? FullAd.createTest(context, adUnitId)
                    : FullAd.create(context, adUnitId);
            ready = false;

            adHandler.setLoadListener(new FullAd.Ad.LoadListener() {
                @Override
                public void onLoaded() {
                    ready = true;
                }
            });

            return this;
        }

        public DialogPanel setTitle(String title) {
            titleView.setText(title);

            return this;
        }
    }
}
