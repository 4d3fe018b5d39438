/*
 * Builds a dialog with a title, up to three icon rows and one action button, filled from a
 * BonusData holder. The constructor binds the views from the dig_bonus layout and applies the
 * Luckiest font. setData fills the rows either all at once or one by one, each with a sound and an
 * animation. The listener receives 1 for close, 2 for a button tap, 3 for a long press and 9 for
 * cancel. setData, setListener and show all return the dialog, so it can be filled, wired and
 * shown in one chain.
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

public class BonusDialogFactory {
    private BonusDialogFactory() {
    }

    /**
     * fullscreen is passed straight to the base dialog together with the dig_bonus layout.
     */
    public static BonusDialog createBonusDialog(Context context, boolean fullscreen) {
        return new BonusDialog(context, fullscreen);
    }

    /**
     * Holder for the dialog's texts and icons. Only title and buttonText are set by the
     * constructor. Unset row and button fields stay null or 0, which setData reads as hiding that
     * part; for the button text it means leaving the current text unchanged.
     */
    public static class BonusData {
        private String title;

        private String row1Body;
        private String row1Title;

        private String row2Title;
        private String row2Body;

        private String row3Title;
        private String row3Body;

        private String buttonText, buttonSubText;

        private int row1Icon;
        private int row2Icon;
        private int row3Icon;
        private int buttonIcon;

        public BonusData(String title, String buttonText) {
            this.title = title;
            this.buttonText = buttonText;
        }
        public String getRow1Body() {
            return row1Body;
        }

        public int getRow1Icon() {
            return row1Icon;
        }

        public String getRow1Title() {
            return row1Title;
        }

        public String getRow2Body() {
            return row2Body;
        }

        public int getRow2Icon() {
            return row2Icon;
        }

        public String getRow2Title() {
            return row2Title;
        }

        public String getRow3Body() {
            return row3Body;
        }

        public int getRow3Icon() {
            return row3Icon;
        }

        public String getRow3Title() {
            return row3Title;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getButtonSubText() {
            return buttonSubText;
        }

        public int getButtonIcon() {
            return buttonIcon;
        }


        public String getTitle() {
            return title;
        }

        /**
         * Setters return the holder, so a whole entry can be built in one chain, e.g. new
         * BonusData(t, b).setRow1Title(h).setRow1Icon(id).
         */
        public BonusData setRow1Body(String row1Body) {
            this.row1Body = row1Body;
            return this;
        }

        public BonusData setRow1Icon(int row1Icon) {
            this.row1Icon = row1Icon;
            return this;
        }

        public BonusData setRow1Title(String row1Title) {
            this.row1Title = row1Title;
            return this;
        }

        public BonusData setRow2Body(String row2Body) {
            this.row2Body = row2Body;
            return this;
        }

        public BonusData setRow2Icon(int row2Icon) {
            this.row2Icon =row2Icon;
            return this;
        }

        public BonusData setRow2Title(String row2Title) {
            this.row2Title = row2Title;
            return this;
        }

        public BonusData setRow3Body(String row3Body) {
            this.row3Body = row3Body;
            return this;
        }

        public BonusData setRow3Icon(int row3Icon) {
            this.row3Icon = row3Icon;
            return this;
        }

        public BonusData setRow3Title(String row3Title) {
            this.row3Title = row3Title;
            return this;
        }

        public BonusData setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public BonusData setButtonSubText(String buttonSubText) {
            this.buttonSubText = buttonSubText;
            return this;
        }

        public BonusData setButtonIcon(int buttonIcon) {
            this.buttonIcon = buttonIcon;
            return this;
        }


        public BonusData setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public static class BonusDialog
            extends BaseDialog {
        /**
         * Public, so callers can restyle parts after construction; each wraps the view group with
         * the matching id in dig_bonus.
         */
        public BoundView titleView, mainView;
        public BoundView row1View, row2View, row3View;
        public BoundView buttonView, closeView;
        /**
         * Null until setListener is called; notifyListener checks it, so results are dropped
         * silently when no listener is set.
         */
        private BonusListener listener;

        private BonusDialog(Context context, boolean fullscreen) {
            super(context, R.layout.dig_bonus, fullscreen);
            mainView = ViewBinder.bindMain(context, rootView, R.id.groMain);

            titleView = ViewBinder.bind(context, rootView, R.id.groTitle)
                    .setTitleVisibility(View.INVISIBLE);

            row1View = ViewBinder.bind(context, rootView, R.id.groBody1);
            row2View = ViewBinder.bind(context, rootView, R.id.groBody2);
            row3View = ViewBinder.bind(context, rootView, R.id.groBody3);

            // The button's title and sub start invisible; setData later makes the sub visible or
            // gone depending on its text.
            buttonView = ViewBinder.bind(context, rootView, R.id.groBtn).applyButtonStyle()
                    .setTitleVisibility(View.INVISIBLE)
                    .setSubVisibility(View.INVISIBLE)
                    .setOnClick(new BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            // Each handler dismisses before it reports, so the listener always
                            // runs after dismiss has been requested.
                            dismiss();
                            notifyListener(2);
                        }
                    })
                    .setOnLongClick(new BoundView.LongClickListener() {

                        @Override
                        public boolean onLongClick() {
                            // Returns true to mark the long press as handled, and reports 3 rather
                            // than the tap's 2.
                            dismiss();
                            notifyListener(3);
                            return true;
                        }

                    });

            closeView = ViewBinder.bind(context, rootView, R.id.groClose)
                    .applyCloseStyle()
                    .setOnClick(new BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dismiss();
                            notifyListener(1);
                        }
                    });

            // Every bound part except the close view gets the Luckiest face on its title and sub
            // wherever they exist.
            FontProvider.getFontApplier(context)
                    .applyLuckiestAll(mainView)
                    .applyLuckiestAll(titleView)
                    .applyLuckiestAll(row1View)
                    .applyLuckiestAll(row2View)
                    .applyLuckiestAll(row3View)
                    .applyLuckiestAll(buttonView);

        }

        private void notifyListener(int which) {
            if (listener != null)
                listener.onResult(which);
        }


        /**
         * Shows or hides each of a row's three parts on its own. A non-empty head sets the title
         * text and shows the row, while an empty head hides only the title view. An empty body
         * hides the sub, and icon 0 hides the icon. For example, head "Day 2", body null and icon
         * 0 leave only the title visible.
         */
        final void bindRow(BoundView row, String head, String body, int icon) {
            if (TextUtil.isNotEmpty(head)) {
                row.setText(head).show();
            } else {
                row.getTitleView().setVisibility(View.GONE);
            }

            if (TextUtil.isNotEmpty(body)) {
                row.setSubText(body);
            } else {
                row.getSubView().setVisibility(View.GONE);
            }

            if (icon != 0) {
                row.setIcon(icon);
            } else {
                row.getIconView().setVisibility(View.GONE);
            }
        }

        /**
         * Binds all three rows immediately, with no sound and no animation.
         */
        private void showRows(BonusData bonusData) {
            bindRow(row1View, bonusData.getRow1Title(), bonusData.getRow1Body(), bonusData.getRow1Icon());
            bindRow(row2View, bonusData.getRow2Title(), bonusData.getRow2Body(), bonusData.getRow2Icon());
            bindRow(row3View, bonusData.getRow3Title(), bonusData.getRow3Body(), bonusData.getRow3Icon());
        }

        // Reveals the rows one after another, each when the previous animation ends
        private void showRowsAnimated(BonusData bonusData) {
            // Each row is bound just before its own animateIn call, so its content is set only
            // when its turn comes. bonusData is read inside the nested listeners, so the parameter
            // must stay effectively final.
            bindRow(row1View, bonusData.getRow1Title(), bonusData.getRow1Body(), bonusData.getRow1Icon());
            // Sound 2 plays once per row, so a full reveal plays it three times.
            SoundPlayer.getInstance(context).play(2);
            AnimationHelper.getInstance(context).animateIn(row1View, 0.5, new AnimationHelper.Callbacks.AnimationEndListener() {
                @Override
                public void onAnimationEnd(int index) {
                    bindRow(row2View, bonusData.getRow2Title(), bonusData.getRow2Body(), bonusData.getRow2Icon());
                    SoundPlayer.getInstance(context).play(2);
                    AnimationHelper.getInstance(context).animateIn(row2View, 0.5, new AnimationHelper.Callbacks.AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(int index) {
                            bindRow(row3View, bonusData.getRow3Title(), bonusData.getRow3Body(), bonusData.getRow3Icon());
                            SoundPlayer.getInstance(context).play(2);
                            // The last callback is empty; nothing follows the third row.
                            AnimationHelper.getInstance(context).animateIn(row3View, 0.5, new AnimationHelper.Callbacks.AnimationEndListener() {
                                @Override
                                public void onAnimationEnd(int index) {
                                }
                            });
                        }
                    });
                }
            });
        }

        /**
         * Reports 9 when the base dialog is cancelled, which keeps it apart from the close
         * button's 1.
         */
        @Override
        public void onCancel() {
            notifyListener(9);
        }

        public BonusDialog setListener(BonusListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Fills the dialog and returns it. With showAnim true, rows 2 and 3 are filled later by
         * the animation chain, so they are still unbound when this returns. The button text is
         * replaced only when non-empty, while a missing sub text or an icon of 0 sets that part to
         * GONE.
         */
        public BonusDialog setData(BonusData bonusData, boolean showAnim) {

            titleView.setText(bonusData.getTitle());

            if (showAnim) {
                showRowsAnimated(bonusData);
            } else {
                showRows(bonusData);
            }

            if (TextUtil.isNotEmpty(bonusData.getButtonText()))
                buttonView.setText(bonusData.getButtonText());

            if (TextUtil.isNotEmpty(bonusData.getButtonSubText()))
                buttonView.setSubText(bonusData.getButtonSubText())
                        .getSubView().setVisibility(View.VISIBLE);
            else
                buttonView.getSubView().setVisibility(View.GONE);

            if(bonusData.getButtonIcon() != 0)
                buttonView.setIcon(bonusData.getButtonIcon())
                        .getIconView().setVisibility(View.VISIBLE);
            else
                buttonView.getIconView().setVisibility(View.GONE);

            return this;
        }

        /**
         * Overridden only to return BonusDialog, so show can end a builder chain.
         */
        @Override
        public BonusDialog show() {
            super.show();
            return this;
        }


        /**
         * Forwards to setClosable and returns the dialog, so it fits into the same chain as
         * setData and setListener.
         */
        public BonusDialog setCancelable(boolean cancelable) {
            super.setClosable(cancelable);
            return this;
        }

        /**
         * which is one of 1, 2, 3 or 9, as sent by notifyListener.
         */
        public interface BonusListener {
            void onResult(int which);
        }
    }
}
