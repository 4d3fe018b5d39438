/*
 * Builds a reward dialog with a title, a star image, up to three body rows and one action button,
 * all filled from a RewardInfo value object. create builds a RewardView, whose constructor binds
 * the views, hides the three body rows and applies the font. bind then copies RewardInfo into
 * those views, either at once or as a chain of animations from the star to body 1, 2 and 3, with a
 * sound at each step. A click, a long press, the close control and a cancel each report an action
 * id to the optional listener. Every path except cancel dismisses the dialog first.
 */
package com.comm.layer;

import android.content.Context;
import android.view.View;

import com.comm.anim.AnimationHelper;
import com.comm.init.FontProvider;
import com.brivodor.sound.SoundPlayer;
import com.lib.view.views.BaseDialog;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

public class RewardDialogFactory {

    private RewardDialogFactory() {
        // Factory class - not instantiable
    }

    public static class RewardView extends BaseDialog {
        public BoundView mainView;
        public BoundView titleView;
        public BoundView starView;
        public BoundView body1View;
        public BoundView body2View;
        public BoundView body3View;
        public BoundView buttonView;
        public BoundView closeView;
        /**
         * Null until setListener is called; dispatchAction then drops every action.
         */
        private RewardActionListener listener;

        /**
         * Only reports action 9; unlike the button and close handlers, it makes no dismiss call of
         * its own.
         */
        @Override
        public void onCancel() {
            dispatchAction(9);
        }

        /**
         * Overridden only to narrow the return type, so show can sit in the same chain as bind and
         * setListener.
         */
        @Override
        public RewardView show() {
            super.show();
            return this;
        }

        public RewardView setListener(RewardActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Delegates to the base dialog's applyCancelable and returns this for chaining.
         */
        public RewardView setCancelable(boolean cancelable) {
            applyCancelable(cancelable);
            return this;
        }

        private void dispatchAction(int action) {
            if (listener != null) {
                listener.onAction(action);
            }
        }

        /**
         * A listener reads the id to tell the ways of leaving the dialog apart, for example 2 for
         * a tap and 3 for a long press on the same button.
         */
        public interface RewardActionListener {
            // 1 close, 2 button, 3 button long press, 9 cancelled
            void onAction(int actionId);
        }

        private RewardView(Context context, boolean cancelable) {
            super(context, R.layout.dig_reward, cancelable);

            mainView = ViewBinder.bindRoot(context, rootView, R.id.groMain);
            titleView = ViewBinder.bindGroup(context, rootView, R.id.groTitle).setTextSize(4);
            starView = ViewBinder.bindGroup(context, rootView, R.id.groStar);
            // All three body rows start hidden; a row becomes visible only when bindTextAndIcon
            // receives non-empty text for it.
            body1View = ViewBinder.bindGroup(context, rootView, R.id.groBody1).hide();
            body2View = ViewBinder.bindGroup(context, rootView, R.id.groBody2).hide();
            body3View = ViewBinder.bindGroup(context, rootView, R.id.groBody3).hide();
            buttonView = ViewBinder.bindGroup(context, rootView, R.id.groBtn)
                    .asButton()
                    .setTextSize(4)
                    .setSubTextSize(4)
                    .setOnClick(new ViewBinder.BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            // Dismisses before reporting, so the listener runs after the dialog
                            // has been asked to close.
                            dismiss();
                            dispatchAction(2);
                        }
                    })
                    .setOnLongClick(new ViewBinder.BoundView.LongClickListener() {
                        @Override
                        public boolean onLongClick() {
                            dismiss();
                            dispatchAction(3);
                            return true;
                        }
                    });
            closeView = ViewBinder.bindGroup(context, rootView, R.id.groClose)
                    .withPressEffect()
                    .setOnClick(new ViewBinder.BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dismiss();
                            dispatchAction(1);
                        }
                    });

            // The font is applied to every bound view except the star and the close control.
            FontProvider.getFontApplier(context)
                    .applyLuckiestAll(mainView)
                    .applyLuckiestAll(titleView)
                    .applyLuckiestAll(body1View)
                    .applyLuckiestAll(body2View)
                    .applyLuckiestAll(body3View)
                    .applyLuckiestAll(buttonView);
        }

        /**
         * Visibility is driven by text alone: text "Coins" with icon 0 shows the row with its
         * image gone, while null text leaves the row hidden even though its sub text and icon are
         * still set. Because show is the only visibility call, a row shown by an earlier bind
         * stays visible when it is bound again with empty text.
         */
        final void bindTextAndIcon(BoundView view, String text, String subText, int iconResId) {
            if (TextUtil.hasText(text)) {
                view.setText(text).show();
            }

            if (TextUtil.hasText(subText)) {
                view.setSubText(subText);
            }

            // An icon id of 0 means no icon, so the image view is removed from the layout instead
            // of being set.
            if (iconResId != 0) {
                view.setImage(iconResId);
            } else {
                view.getImageView().setVisibility(View.GONE);
            }
        }

        /**
         * The non-animated path fills all three rows immediately, in order.
         */
        private void bindBodies(RewardInfo rewardInfo) {
            bindTextAndIcon(body1View, rewardInfo.getBody1Text(), rewardInfo.getBody1Sub(), rewardInfo.getBody1Icon());
            bindTextAndIcon(body2View, rewardInfo.getBody2Text(), rewardInfo.getBody2Sub(), rewardInfo.getBody2Icon());
            bindTextAndIcon(body3View, rewardInfo.getBody3Text(), rewardInfo.getBody3Sub(), rewardInfo.getBody3Icon());
        }

        /**
         * Title and star are set unconditionally; the star icon is passed as it is, even when it
         * was never set and is still 0, unlike the body and button icons, which are checked for 0.
         */
        public RewardView bind(RewardInfo rewardInfo, boolean hasAnimation) {
            titleView.setText(rewardInfo.getTitle());
            starView.setImage(rewardInfo.getStarIcon());

            if (hasAnimation) {
                // Star first, then each body row in turn, with a sound per step
                SoundPlayer.get(context).play(2);
                // Each row is bound only in the end callback of the previous animation, so rows
                // stay hidden until their step comes. The getters are called at that point too, so
                // changing rewardInfo after bind returns can change rows that have not yet
                // appeared.
                AnimationHelper.get(context).animate(starView, 0.5d, new AnimationHelper.Animator.AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(int i) {
                        SoundPlayer.get(context).play(2);
                        bindTextAndIcon(body1View, rewardInfo.getBody1Text(), rewardInfo.getBody1Sub(), rewardInfo.getBody1Icon());
                        AnimationHelper.get(context).animate(body1View, 0.3d, new AnimationHelper.Animator.AnimationEndListener() {
                            @Override
                            public void onAnimationEnd(int i) {
                                SoundPlayer.get(context).play(2);
                                bindTextAndIcon(body2View, rewardInfo.getBody2Text(), rewardInfo.getBody2Sub(), rewardInfo.getBody2Icon());
                                AnimationHelper.get(context).animate(body2View, 0.3d, new AnimationHelper.Animator.AnimationEndListener() {
                                    @Override
                                    public void onAnimationEnd(int i) {
                                        SoundPlayer.get(context).play(2);
                                        bindTextAndIcon(body3View, rewardInfo.getBody3Text(), rewardInfo.getBody3Sub(), rewardInfo.getBody3Icon());
                                        AnimationHelper.get(context).animate(body3View, 0.3d, new AnimationHelper.Animator.AnimationEndListener() {
                                            // The last step has nothing to chain, so its end
                                            // callback is empty.
                                            @Override
                                            public void onAnimationEnd(int i) {
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            } else {
                // Without animation no sound is played and every row is filled at once.
                bindBodies(rewardInfo);
            }

            // Empty button text leaves whatever text the button already shows, since no else
            // branch clears it.
            if (TextUtil.hasText(rewardInfo.getButtonText())) {
                buttonView.setText(rewardInfo.getButtonText());
            }
            // Visibility is set in both branches, so binding a RewardInfo with no button sub text
            // after one that had it hides the sub text again.
            if (TextUtil.hasText(rewardInfo.getButtonSub())) {
                buttonView.setSubText(rewardInfo.getButtonSub()).getSubTextView().setVisibility(View.VISIBLE);
            } else {
                buttonView.getSubTextView().setVisibility(View.GONE);
            }
            // As with the body rows, 0 means no icon and the image view is removed.
            if (rewardInfo.getButtonIcon() != 0) {
                buttonView.setImage(rewardInfo.getButtonIcon()).getImageView().setVisibility(View.VISIBLE);
            } else {
                buttonView.getImageView().setVisibility(View.GONE);
            }

            return this;
        }

    }

    /**
     * A mutable holder with chaining setters; only the title and button text are given in the
     * constructor, so the body fields start as null strings and 0 icons, which RewardView reads as
     * hidden rows and no icons.
     */
    public static class RewardInfo {
        private String body1Sub;
        private int body1Icon;
        private String body1Text;
        private String body2Sub;
        private int body2Icon;
        private String body2Text;
        private String body3Sub;
        private int body3Icon;
        private String body3Text;
        private String buttonText;
        private String buttonSub;
        private int buttonIcon;
        private int starIcon;
        private String title;

        public RewardInfo(String title, String buttonText) {
            this.title = title;
            this.buttonText = buttonText;
        }

        public RewardInfo setTitle(String title) {
            this.title = title;
            return this;
        }

        public RewardInfo setStarIcon(int starIcon) {
            this.starIcon = starIcon;
            return this;
        }

        public RewardInfo setBody1Text(String text) {
            body1Text = text;
            return this;
        }

        public RewardInfo setBody1Sub(String sub) {
            body1Sub = sub;
            return this;
        }

        public RewardInfo setBody1Icon(int icon) {
            body1Icon = icon;
            return this;
        }

        public RewardInfo setBody2Text(String text) {
            body2Text = text;
            return this;
        }

        public RewardInfo setBody2Sub(String sub) {
            body2Sub = sub;
            return this;
        }

        public RewardInfo setBody2Icon(int icon) {
            body2Icon = icon;
            return this;
        }

        public RewardInfo setBody3Text(String text) {
            body3Text = text;
            return this;
        }

        public RewardInfo setBody3Sub(String sub) {
            body3Sub = sub;
            return this;
        }

        public RewardInfo setBody3Icon(int icon) {
            body3Icon = icon;
            return this;
        }

        public RewardInfo setButtonText(String text) {
            buttonText = text;
            return this;
        }

        public RewardInfo setButtonSub(String sub) {
            buttonSub = sub;
            return this;
        }

        public RewardInfo setButtonIcon(int icon) {
            buttonIcon = icon;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public int getStarIcon() {
            return starIcon;
        }

        public String getBody1Text() {
            return body1Text;
        }

        public String getBody1Sub() {
            return body1Sub;
        }

        public int getBody1Icon() {
            return body1Icon;
        }

        public String getBody2Text() {
            return body2Text;
        }

        public String getBody2Sub() {
            return body2Sub;
        }

        public int getBody2Icon() {
            return body2Icon;
        }

        public String getBody3Text() {
            return body3Text;
        }

        public String getBody3Sub() {
            return body3Sub;
        }

        public int getBody3Icon() {
            return body3Icon;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getButtonSub() {
            return buttonSub;
        }

        public int getButtonIcon() {
            return buttonIcon;
        }
    }

    /**
     * The dialog is only built here; nothing is shown until bind fills it and show is called.
     */
    public static RewardView create(Context context, boolean cancelable) {
        return new RewardView(context, cancelable);
    }

}
