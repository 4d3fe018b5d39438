/*
 * Builds a dialog with a title, a body and one or two buttons, whose text sizes come from
 * DialogMetrics. setContent fills the texts and hides the second button when its text is empty.
 * setListener stores the callback and also shows the dialog, so the content should be set before
 * it. The buttons report 1 and 2 and cancel reports 3, and each tap dismisses before it reports.
 */
package com.comm.layer;

import android.content.Context;

import com.base.cont.DialogMetrics;
import com.lib.view.views.BaseDialog;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

public class ButtonDialogFactory {
    private ButtonDialogFactory() {
    }

    public static ButtonDialog createButtonDialog(Context context, boolean fullscreen) {
        return new ButtonDialog(context, fullscreen);
    }

    public static class ButtonDialog extends BaseDialog {
        /**
         * Public, so callers can adjust the bound parts after construction.
         */
        public BoundView titleView, bodyView, button1View, button2View;

        private ButtonListener listener;

        private ButtonDialog(Context context, boolean fullscreen) {

            super(context, R.layout.dia_body_btn12, fullscreen);

            titleView = ViewBinder.bind(context, rootView, R.id.groTitle)
                    .setTextSize(DialogMetrics.get(context).getTitleSize());

            bodyView = ViewBinder.bind(context, rootView, R.id.groBody)
                    .setTextSize(DialogMetrics.get(context).getBodySize());

            // Both buttons share padding p20 and the same metrics; they differ only in the result
            // code they report.
            button1View = ViewBinder.bind(context, rootView, R.id.groBtn1)
                    .setPaddingRes(R.dimen.p20)
                    .applyButtonStyle()
                    .setSubTextSize(DialogMetrics.get(context).getButtonSubSize())
                    .setTextSize(DialogMetrics.get(context).getButtonSize())
                    .setOnClick(new BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dismiss();
                            notifyListener(1);
                        }
                    });

            button2View = ViewBinder.bind(context, rootView, R.id.groBtn2)
                    .setPaddingRes(R.dimen.p20)
                    .applyButtonStyle()
                    .setSubTextSize(DialogMetrics.get(context).getButtonSubSize())
                    .setTextSize(DialogMetrics.get(context).getButtonSize())
                    .setOnClick(new BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dismiss();
                            notifyListener(2);
                        }
                    });
        }

        /**
         * Results are dropped when no listener has been set.
         */
        private void notifyListener(int which) {
            if (listener != null)
                listener.onButtonClick(which);
        }

        @Override
        public void onCancel() {
            notifyListener(3);
        }

        public ButtonDialog setContent(String titleText, String bodyText, String button1Text, String button2Text) {
            titleView.setText(titleText);
            bodyView.setText(bodyText);
            button1View.setText(button1Text);

            // An empty or null second label turns this into a one-button dialog; a later call with
            // text shows the button again.
            if (TextUtil.isNotEmpty(button2Text))
                button2View.setText(button2Text).show();
            else
                button2View.hide();

            return this;
        }

        /**
         * Also shows the dialog, so calling setContent after this changes a dialog that is already
         * on screen.
         */
        public ButtonDialog setListener(ButtonListener listener) {
            this.listener = listener;
            show();
            return this;
        }

        public interface ButtonListener {
            void onButtonClick(int which);
        }

    }

}
