/*
 * Builds a text-input dialog with a title, a body, an edit field and fixed Cancel and Ok buttons,
 * sized through DialogMetrics. setContent fills the texts and an optional initial value and hint,
 * and setListener stores the callback and shows the dialog. The listener receives 1 with null for
 * Cancel, 2 with the entered text for Ok, and 3 with null for cancel. Pressing Ok on an empty
 * field only shows a toast and keeps the dialog open.
 */
package com.comm.layer;

import android.content.Context;

import com.base.cont.DialogMetrics;
import com.lib.view.views.BaseDialog;
import com.lib.with.util.StringUtil;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ToastMaker;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

public class EditDialogFactory {
    private EditDialogFactory() {
    }

    public static EditDialog createEditDialog(Context context, boolean cancelable) {
        return new EditDialog(context, cancelable);
    }

    public static class EditDialog extends BaseDialog {
        public BoundView titleView, bodyView, editView, button1View, button2View, mainView;

        private EditListener listener;

        private EditDialog(Context context, boolean cancelable) {
            super(context, R.layout.dia_body_trans_edit, cancelable);

            // Always enabled here; no constructor argument changes it.
            super.setClosable(true);

            mainView = ViewBinder.bindFrame(context, rootView, R.id.groMain);
            titleView = ViewBinder.bind(context, rootView, R.id.groTitle).setTextSize(DialogMetrics.get(context).getTitleSize());
            bodyView = ViewBinder.bind(context, rootView, R.id.groBody).setTextSize(DialogMetrics.get(context).getBodySize());
            editView = ViewBinder.bind(context, rootView, R.id.groEdit)
                    .setTextSize(DialogMetrics.get(context).getTitleSize())
                    .setHintTextSize(DialogMetrics.get(context).getHintSize());

            // The button labels are fixed strings here, and setContent does not change them.
            button1View = ViewBinder.bind(context, rootView, R.id.groBtn1).setPaddingRes(R.dimen.p20).applyButtonStyle()
                    .setText("Cancel")
                    .setSubTextSize(DialogMetrics.get(context).getButtonSubSize())
                    .setTextSize(DialogMetrics.get(context).getButtonSize())
                    .setOnClick(new BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dismiss();
                            notifyListener(1, null);
                        }
                    });

            button2View = ViewBinder.bind(context, rootView, R.id.groBtn2).setPaddingRes(R.dimen.p20).applyButtonStyle()
                    .setText("Ok")
                    .setSubTextSize(DialogMetrics.get(context).getButtonSubSize())
                    .setTextSize(DialogMetrics.get(context).getButtonSize())
                    .setOnClick(new BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            // Empty input shows the no_data_input toast and returns without
                            // dismissing or notifying, so the user can try again; only non-empty
                            // text reaches the listener, with code 2.
                            if (!TextUtil.isNotEmpty(editView.getEditText().getText().toString())) {
                                ToastMaker.make(context, StringUtil.getString(context, R.string.no_data_input)).show();
                            } else {
                                dismiss();
                                notifyListener(2, editView.getEditText().getText().toString());
                            }
                        }
                    });
        }

        private void notifyListener(int which, String text) {
            if (listener != null) {
                listener.onResult(which, text);
            }
        }

        @Override
        public void onCancel() {
            notifyListener(3, null);
        }

        /**
         * The initial text and hint are written only when non-empty, so passing null keeps
         * whatever the field already holds, for example text typed before a second setContent
         * call.
         */
        public EditDialog setContent(String titleText, String bodyText, String editText, String hintText) {
            titleView.setText(titleText);
            bodyView.setText(bodyText);

            if (TextUtil.isNotEmpty(editText))
                editView.getEditText().setText(editText);

            if (TextUtil.isNotEmpty(hintText))
                editView.getEditText().setHint(hintText);

            return this;
        }

        /**
         * Shows the dialog as a side effect, so setContent should come first to avoid changes
         * while it is visible.
         */
        public EditDialog setListener(EditListener listener) {
            this.listener = listener;
            show();

            return this;
        }

        /**
         * text is non-null only when which is 2.
         */
        public interface EditListener {
            void onResult(int which, String text);
        }

    }

}
