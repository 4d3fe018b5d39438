/*
 * Builds a one-button dialog whose layout variant is picked by an int type, then fills it from a
 * ChoiceData holder. The constructor picks the layout, binds the title, body, button and close
 * views, and applies the Luckiest font. setData sets the texts and icons, and it touches the
 * body's sub and icon only for the two image layouts. The listener receives 1 for close, 2 for a
 * tap, 3 for a long press and 9 for cancel.
 */
package com.comm.layer;

import android.content.Context;
import android.view.View;

import com.comm.init.FontProvider;
import com.lib.view.views.BaseDialog;
import com.lib.with.util.IntMatcher;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

public class ChoiceDialogFactory {

    private ChoiceDialogFactory() {
    }

    /**
     * layoutType 0, 1 or 2 picks dig_btn, dig_btn_img or dig_btn_img2; any other value keeps
     * dig_btn.
     */
    public static ChoiceDialog createChoiceDialog(Context context, boolean fullscreen, int layoutType) {
        return new ChoiceDialog(context, fullscreen, layoutType);
    }

    public static class ChoiceDialog extends BaseDialog {
        public BoundView titleView, mainView;
        public BoundView bodyView;
        public BoundView buttonView, closeView;
        private ChoiceListener listener;
        /**
         * Kept after construction because setData checks it to decide whether to fill the body's
         * sub and icon.
         */
        private int layoutType;

        private ChoiceDialog(Context context, boolean fullscreen, int layoutType) {
            // The base dialog is first built with dig_btn and the branches below swap in the
            // variant; binding comes afterwards, so the lookups run against whichever layout was
            // installed.
            super(context, R.layout.dig_btn, fullscreen);

            this.layoutType = layoutType;

            if(layoutType == 0){
                setLayout(R.layout.dig_btn);
            }else if(layoutType == 1){
                setLayout(R.layout.dig_btn_img);
            }else if(layoutType == 2){
                setLayout(R.layout.dig_btn_img2);
            }

            mainView = ViewBinder.bindMain(context, rootView, R.id.groMain);

            titleView = ViewBinder.bind(context, rootView, R.id.groTitle)
                    .setTitleVisibility(View.INVISIBLE);

            bodyView = ViewBinder.bind(context, rootView, R.id.groBody);

            // The button's title and sub start invisible; setData makes the sub visible or gone
            // depending on fourthText.
            buttonView = ViewBinder.bind(context, rootView, R.id.groBtn).applyButtonStyle()
                    .setTitleVisibility(View.INVISIBLE)
                    .setSubVisibility(View.INVISIBLE)
                    .setOnClick(new BoundView.ClickListener() {
                        @Override
                        public void onClick() {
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

            // The close view is left out and keeps its own style; every other part gets Luckiest
            // on its title and sub.
            FontProvider.getFontApplier(context)
                    .applyLuckiestAll(mainView)
                    .applyLuckiestAll(titleView)
                    .applyLuckiestAll(bodyView)
                    .applyLuckiestAll(buttonView);

        }

        private void notifyListener(int which) {
            if (listener != null)
                listener.onResult(which);
        }



        @Override
        public void onCancel() {
            notifyListener(9);
        }

        public ChoiceDialog setListener(ChoiceListener listener) {
            this.listener = listener;
            return this;
        }



        /**
         * Fills the dialog from data and returns it. For example, with layoutType 0 a secondText
         * is ignored, because the sub and icon branch is skipped. With layoutType 1 and firstIcon
         * 0, the body icon is set to GONE. A null or empty thirdText leaves the button's current
         * text.
         */
        public ChoiceDialog setData(ChoiceData data) {

            titleView.setText(data.getTitle());

            // An empty first text hides the body title instead of clearing it.
            if(TextUtil.isNotEmpty(data.getFirstText()))
                bodyView.setText(data.getFirstText())
                        .getTitleView().setVisibility(View.VISIBLE);
            else
                bodyView.getTitleView().setVisibility(View.GONE);



            // Only the image layouts have a second text and an icon in the body
            if(IntMatcher.of(layoutType).isAnyOf(1, 2)){

                if(TextUtil.isNotEmpty(data.getSecondText()))
                    bodyView.setSubText(data.getSecondText())
                            .getSubView().setVisibility(View.VISIBLE);
                else
                    bodyView.getSubView().setVisibility(View.GONE);

                if(data.getFirstIcon() != 0)
                    bodyView.setIcon(data.getFirstIcon())
                            .getIconView().setVisibility(View.VISIBLE);
                else
                    bodyView.getIconView().setVisibility(View.GONE);

            }

            if(TextUtil.isNotEmpty(data.getThirdText()))
                buttonView.setText(data.getThirdText());

            // The button's sub and icon are handled for every layout type, unlike the body's.
            if(TextUtil.isNotEmpty(data.getFourthText()))
                buttonView.setSubText(data.getFourthText())
                        .getSubView().setVisibility(View.VISIBLE);
            else
                buttonView.getSubView().setVisibility(View.GONE);

            if(data.getThirdIcon() != 0)
                buttonView.setIcon(data.getThirdIcon())
                        .getIconView().setVisibility(View.VISIBLE);
            else
                buttonView.getIconView().setVisibility(View.GONE);

            return this;
        }

        /**
         * buttonText is the button label. With no second text and no icons, image layouts hide the
         * body sub and icon.
         */
        public ChoiceDialog setSimpleData(String title, String text, String buttonText) {
            return setData(new ChoiceData(title, buttonText).setFirstText(text));
        }

        @Override
        public ChoiceDialog show() {
            super.show();
            return this;
        }


        public ChoiceDialog setCancelable(boolean cancelable) {
            super.setClosable(cancelable);
            return this;
        }

        public interface ChoiceListener {
            void onResult(int which);
        }


    }

    /**
     * Holder for setData: firstText, secondText and firstIcon go to the body's text, sub and icon,
     * while thirdText, fourthText and thirdIcon go to the button's text, sub and icon.
     */
    public static class ChoiceData {
        private String title;
        private String firstText, secondText;
        private String thirdText, fourthText;
        private int firstIcon, thirdIcon;

        /**
         * The second argument is the button text. Every other field starts null or 0, which
         * setData reads as hiding that part; the title is the exception and is always passed to
         * setText.
         */
        public ChoiceData(String title, String thirdText) {
            this.title = title;
            this.thirdText = thirdText;
        }
        public String getFirstText() {
            return firstText;
        }

        public String getSecondText() {
            return secondText;
        }

        public int getFirstIcon() {
            return firstIcon;
        }

        public String getThirdText() {
            return thirdText;
        }

        public String getFourthText() {
            return fourthText;
        }

        public int getThirdIcon() {
            return thirdIcon;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Setters return the holder, e.g. new ChoiceData(t, b).setFirstText(x).setThirdIcon(id).
         */
        public ChoiceData setFirstText(String firstText) {
            this.firstText = firstText;
            return this;
        }

        public ChoiceData setSecondText(String secondText) {
            this.secondText = secondText;
            return this;
        }

        public ChoiceData setFirstIcon(int firstIcon) {
            this.firstIcon = firstIcon;
            return this;
        }

        public ChoiceData setThirdText(String thirdText) {
            this.thirdText = thirdText;
            return this;
        }

        public ChoiceData setFourthText(String fourthText) {
            this.fourthText = fourthText;
            return this;
        }

        public ChoiceData setThirdIcon(int thirdIcon) {
            this.thirdIcon = thirdIcon;
            return this;
        }

        public ChoiceData setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
