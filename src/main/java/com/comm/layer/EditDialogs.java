/*
 * Builds a dialog with a header, an optional body line, a text field, an action button and a close
 * button, and reports what the user did through an EditResultListener. create makes an EditDialog.
 * bind or show(tag, title, content) fills the views from an EditDialogData, and show() then
 * displays it. Each button dismisses the dialog itself before reporting. OK passes the field's
 * current text to the listener, and every other event passes null.
 */
package com.comm.layer;

import android.content.Context;
import android.view.View;

import com.base.cont.DialogMetrics;
import com.comm.init.FontProvider;
import com.lib.view.views.BaseDialog;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

public class EditDialogs {

    private EditDialogs() {}

    /**
     * The boolean reaches BaseDialog as its third argument. Type 0 makes the constructor apply the
     * content layout a second time.
     */
    public static EditDialog create(Context context, boolean autodismiss, int type) {
        return new EditDialog(context, autodismiss, type);
    }

    /**
     * Unlike the list dialogs, it has no auto-dismiss flag; each button handler does its own
     * closing.
     */
    public static class EditDialog extends BaseDialog {
        public BoundView mainGroup;
        public BoundView titleGroup, bodyGroup, editGroup, buttonGroup, closeGroup;

        private EditResultListener listener;

        private EditDialog(Context context, boolean autodismiss, int type) {
            super(context, R.layout.dig_btn_edit, autodismiss);
            // Runs after the super call, so a new dialog always starts cancelable whatever create
            // received. enableCancel changes this later.
            super.setCancelable(true);

            // Type 0 sets the same layout the super call was given; other types keep the super
            // call's layout.
            if (type == 0) {
                setContentLayout(R.layout.dig_btn_edit);
            }

            mainGroup = ViewBinder.bindLayout(context, rootView, R.id.groMain);
            titleGroup = ViewBinder.bind(context, rootView, R.id.groTitle)
                    .setMaxLines(4);
            bodyGroup = ViewBinder.bind(context, rootView, R.id.groBody);
            // The text and hint colors come from the shared DialogMetrics instance for this
            // context.
            editGroup = ViewBinder.bind(context, rootView, R.id.groEdit)
                    .setTextColor(DialogMetrics.getInstance(context).getTextColor())
                    .setHintColor(DialogMetrics.getInstance(context).getHintColor());
            buttonGroup = ViewBinder.bind(context, rootView, R.id.groBtn)
                    .asButton()
                    .setMaxLines(4).setSubMaxLines(4)
                    .setOnClick(new BoundView.ClickListener() {
                        // Reads the field at click time, so the listener gets what the user typed,
                        // or an empty string if the field is blank.
                        @Override
                        public void onClick() {
                            dismiss();
                            dispatch(EditResultListener.OK, editGroup.getEditText().getText().toString());
                        }
                    })
                    .setOnLongClick(new BoundView.LongClickListener() {
                        // A long press also dismisses and reports LONG_CLICK with a null result.
                        // Returning true reports the press as handled.
                        @Override
                        public boolean onLongClick() {
                            dismiss();
                            dispatch(EditResultListener.LONG_CLICK, null);
                            return true;
                        }
                    });
            closeGroup = ViewBinder.bind(context, rootView, R.id.groClose)
                    .asCloseButton().setOnClick(new BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dismiss();
                            dispatch(EditResultListener.CLOSE, null);
                        }
                    });

            // The edit field and the close button are left out of the font change.
            FontProvider.getFontApplier(context)
                    .applyLuckiestAll(mainGroup)
                    .applyLuckiestAll(titleGroup)
                    .applyLuckiestAll(bodyGroup)
                    .applyLuckiestAll(buttonGroup);
        }

        /**
         * Only forwards to the listener. Without a listener, every event does nothing beyond any
         * dismiss its caller already made.
         */
        private void dispatch(int what, String result) {
            if (listener != null) {
                listener.onResult(what, result);
            }
        }

        /**
         * Cancel reports CANCEL with null and, unlike the buttons, does not call dismiss here.
         */
        @Override
        public void onCancel() {
            dispatch(EditResultListener.CANCEL, null);
        }

        public EditDialog setListener(EditResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Maps the data onto the views: tag to the header, title to the body line, text2 and hint
         * to the field, note to the button text, subtitle to the button sub line, and iconRes to
         * the button image. Does not display the dialog.
         */
        public EditDialog bind(EditDialogData args) {
            this.titleGroup
                    .setText(args.getTag());

            if (TextUtil.isNotEmpty(args.getTitle())) {
                this.bodyGroup
                        .setText(args.getTitle())
                        .getTextView().setVisibility(View.VISIBLE);
            } else {
                this.bodyGroup
                        .getTextView().setVisibility(View.GONE);
            }

            // An empty text2 or hint leaves the field's current text or hint in place, so
            // rebinding with empty values keeps earlier input.
            if (TextUtil.isNotEmpty(args.getText2())) {
                this.editGroup
                        .getEditText().setText(args.getText2());
            }

            if (TextUtil.isNotEmpty(args.getHint())) {
                this.editGroup
                        .getEditText().setHint(args.getHint());
            }

            // An empty note keeps the button's existing text.
            if (TextUtil.isNotEmpty(args.getNote())) {
                this.buttonGroup
                        .setText(args.getNote());
            }

            if (TextUtil.isNotEmpty(args.getSubtitle())) {
                this.buttonGroup
                        .setSubText(args.getSubtitle())
                        .getSubView().setVisibility(View.VISIBLE);
            } else {
                this.buttonGroup
                        .getSubView().setVisibility(View.GONE);
            }

            if (args.getIconRes() != 0) {
                this.buttonGroup
                        .setImage(args.getIconRes())
                        .getImageView().setVisibility(View.VISIBLE);
            } else {
                this.buttonGroup
                        .getImageView().setVisibility(View.GONE);
            }

            return this;
        }

        /**
         * content becomes the note, so it labels the button. For example, show("Name", "Enter a
         * name", "Save") gives the header "Name", the body "Enter a name" and a button reading
         * "Save". Call show() afterwards to display it.
         */
        public EditDialog show(String tag, String title, String content) {
            return this.bind(new EditDialogData(tag, content).setTitle(title));
        }

        @Override
        public EditDialog show() {
            super.show();
            return this;
        }

        public EditDialog enableCancel(boolean enable) {
            super.setCancelable(enable);
            return this;
        }

        /**
         * CLOSE and CANCEL share their values with both list listeners, but OK and LONG_CLICK
         * match only ButtonListListener.
         */
        public interface EditResultListener {
            // Event codes passed to onResult
            int CLOSE = 1;
            int OK = 2;
            int LONG_CLICK = 3;
            int CANCEL = 9;

            /**
             * result is the field text for OK and null for every other code.
             */
            void onResult(int what, String result);
        }
    }

    /**
     * Input for bind. The constructor requires tag and note, and everything else is optional. A
     * null or empty string, or a zero iconRes, leaves that part of the dialog unchanged or hidden.
     */
    public static class EditDialogData {
        private String tag, title, note, subtitle, text, hint;
        private int iconRes;

        public EditDialogData(String tag, String note) {
            this.tag = tag;
            this.note = note;
        }

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getIconRes() {
            return iconRes;
        }

        /**
         * Returns the field's starting value, which is stored in text.
         */
        public String getText2() {
            return text;
        }

        public String getHint() {
            return hint;
        }

        public String getTag() {
            return tag;
        }

        public EditDialogData setTitle(String title) {
            this.title = title;
            return this;
        }

        public EditDialogData setNote(String note) {
            this.note = note;
            return this;
        }

        public EditDialogData setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public EditDialogData setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public EditDialogData setText2(String text) {
            this.text = text;
            return this;
        }

        /**
         * Sets the field hint that getHint returns.
         */
        public EditDialogData setHint2(String hint) {
            this.hint = hint;
            return this;
        }

        public EditDialogData setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }

}
