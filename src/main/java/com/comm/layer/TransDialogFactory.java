/*
 * Builds a message dialog with a coloured title, a body and a close strip, using DialogMetrics
 * sizes. setTitleAndBody fills it, and setListener stores the callback and shows the dialog, so
 * the content goes first.
 */
package com.comm.layer;

import android.content.Context;

import com.base.cont.DialogMetrics;
import com.lib.view.views.BaseDialog;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

public class TransDialogFactory {
    private TransDialogFactory() {
    }

    public static TransDialog createTransDialog(Context context, boolean cancelable) {
        return new TransDialog(context, cancelable);
    }

    public static class TransDialog extends BaseDialog {
        public BoundView titleView, bodyView, closeView, mainView;

        private TransListener listener;

        private TransDialog(Context context, boolean cancelable) {
            super(context, R.layout.lay_dia_trans_close, cancelable);

            mainView = ViewBinder.bindMain(context, rootView, R.id.groMain);
            titleView = ViewBinder.bind(context, rootView, R.id.groTitle).setTextSize(DialogMetrics.get(context).getTitleSize());
            bodyView = ViewBinder.bind(context, rootView, R.id.groBody).setTextSize(DialogMetrics.get(context).getBodySize());
            // The close view is styled with two background drawables rather than a button style.
            closeView = ViewBinder.bind(context, rootView, R.id.groClose).setBackgrounds(R.drawable.dia_down_bot, R.drawable.dia_down_bot_bk)
                    .setOnClick(new BoundView.ClickListener() {
                @Override
                public void onClick() {
                    dismiss();
                    // Close and cancel both report 3, so a listener cannot tell them apart.
                    notifyListener(3);
                }

            });
        }

        private void notifyListener(int which) {
            if (listener != null)
                listener.onResult(which);
        }

        @Override
        public void onCancel() {
            notifyListener(3);
        }

        /**
         * titleColor is a color int passed to the title's setTextColor; the body is not
         * recoloured.
         */
        public TransDialog setTitleAndBody(int titleColor, String titleText, String bodyText) {
            titleView.setText(titleText).setTextColor(titleColor);
            bodyView.setText(bodyText);
            return this;
        }

        /**
         * Shows the dialog on return, so calling setTitleAndBody afterwards changes it while it is
         * visible.
         */
        public TransDialog setListener(TransListener listener) {
            this.listener = listener;
            show();
            return this;
        }

        /**
         * Forwards to the base setClosable and returns the dialog for chaining.
         */
        public TransDialog setCancelable(boolean cancelable) {
            super.setClosable(cancelable);
            return this;
        }

        public interface TransListener {
            void onResult(int which);
        }

    }

}
