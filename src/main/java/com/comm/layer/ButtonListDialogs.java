/*
 * Builds a dialog that shows a header, an optional body line, a close button, an OK button and
 * rows of ButtonListItem values. create returns a ButtonListDialog. The caller attaches a
 * listener, fills the dialog with show(args, items), then calls show() to put it on screen. Every
 * click path ends in dispatch, which reports an event code and a position to the listener and then
 * dismisses the dialog when autoDismiss is on. Row views are bound through the list adapter, and
 * each row's values are read from the stored items list by position.
 */
package com.comm.layer;

import android.content.Context;
import android.view.View;

import com.comm.init.FontProvider;
import com.lib.view.views.BaseDialog;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ListAdapter;
import com.lib.with.vtil.ListAdapter.ListAdapterBuilder;
import com.lib.with.vtil.ListBinding;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

/**
 * A list dialog with an extra OK button under the rows. The header and button text come from
 * ChoiceDialogFactory.ChoiceData.
 */
public class ButtonListDialogs {
    /**
     * Private, so the outer class serves only as a namespace for create and the nested types.
     */
    private ButtonListDialogs() {}

    /**
     * The boolean is handed through unchanged and reaches BaseDialog as its third constructor
     * argument. It does not set the autoDismiss field, which only setAutoDismiss changes. Only
     * type 1 creates the row adapter that show(args, items) needs.
     */
    public static ButtonListDialog create(Context context, boolean autodismiss, int type) {
        return new ButtonListDialog(context, autodismiss, type);
    }

    /**
     * Row values for a ButtonListDialog, built with chained setters. tag is the only value the
     * constructor sets, and it becomes the row heading. A zero int or a null or empty string
     * leaves the matching part of the row empty or hidden.
     */
    public static class ButtonListItem {
        private String title, hint, tag, subtitle;
        private int badge, icon, stars;

        public ButtonListItem(String tag) {
            this.tag = tag;
        }


        public int getIcon() {
            return icon;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getStars() {
            return stars;
        }

        public String getHint() {
            return hint;
        }

        public int getBadge() {
            return badge;
        }

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public ButtonListItem setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public ButtonListItem setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ButtonListItem setStars(int stars) {
            this.stars = stars;
            return this;
        }

        public ButtonListItem setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public ButtonListItem setBadge(int badge) {
            this.badge = badge;
            return this;
        }

        public ButtonListItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public ButtonListItem setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }

    /**
     * Holds the bound views of one dialog, plus the listener, the auto-dismiss flag and the rows
     * it renders. The view groups are public, so callers can restyle parts after construction.
     */
    public static class ButtonListDialog extends BaseDialog {
        public BoundView mainGroup;
        public BoundView titleGroup;
        public BoundView bodyGroup;
        public BoundView buttonGroup;

        /**
         * Null unless the dialog was created with layout type 1.
         */
        public ListAdapterBuilder listView;

        public BoundView closeGroup;

        private ButtonListListener listener;

        /**
         * Defaults to true, so any event that goes through dispatch closes the dialog unless
         * setAutoDismiss(false) was called.
         */
        private boolean autoDismiss = true;
        /**
         * Set by show(args, items). The row binder looks rows up here by position rather than in
         * the adapter's data argument.
         */
        private ArrayList<ButtonListItem> items;

        private ButtonListDialog(final Context context, boolean cancelable, int layoutType) {
            super(context, R.layout.dig_list_btn, cancelable);

            // Any other layoutType leaves listView null, and bindItems then has no adapter to
            // call.
            if (layoutType == 1) {
                listView = ListAdapter.create(context, rootView, R.id.listView, R.layout.dig_list_btn_adapt);
            }

            mainGroup = ViewBinder.bindLayout(context, rootView, R.id.groMain);
            titleGroup = ViewBinder.bind(context, rootView, R.id.groTitle)
                    .setMaxLines(4);
            bodyGroup = ViewBinder.bind(context, rootView, R.id.groBody);
            buttonGroup = ViewBinder.bind(context, rootView, R.id.groBtn)
                    .asButton()
                    .setMaxLines(4).setSubMaxLines(4)
                    .setOnClick(new BoundView.ClickListener() {
                        // Dismisses before notifying, so OK closes the dialog whatever autoDismiss
                        // is. OK always reports position 0.
                        @Override
                        public void onClick() {
                            dismiss();
                            ButtonListDialog.this.dispatch(ButtonListListener.OK, 0);
                        }
                    })
                    .setOnLongClick(new BoundView.LongClickListener() {
                        // Returns true to report the long press as handled. The dialog closes here
                        // only through autoDismiss.
                        @Override
                        public boolean onLongClick() {
                            ButtonListDialog.this.dispatch(ButtonListListener.LONG_CLICK, 0);
                            return true;
                        }
                    });
            closeGroup = ViewBinder.bind(context, rootView, R.id.groClose)
                    .asCloseButton().setOnClick(new BoundView.ClickListener() {
                        // Close relies on dispatch alone, so with autoDismiss off the dialog stays
                        // open and the listener has to dismiss it.
                        @Override
                        public void onClick() {
                            ButtonListDialog.this.dispatch(ButtonListListener.CLOSE, 0);
                        }
                    });

            // Only these four groups get the font; the close button keeps its own.
            FontProvider.getFontApplier(context)
                    .applyLuckiestAll(mainGroup)
                    .applyLuckiestAll(titleGroup)
                    .applyLuckiestAll(bodyGroup)
                    .applyLuckiestAll(buttonGroup);
        }

        /**
         * Runs the listener first and dismisses afterwards, so the listener sees the dialog still
         * open, except after OK, which has already dismissed. If the listener calls
         * setAutoDismiss(false), the check below sees the new value. pos is the row index for item
         * events and 0 for dialog-level events.
         */
        private void dispatch(int what, int pos) {
            if (listener != null) {
                listener.onResult(what, pos);
            }
            if (autoDismiss) {
                dismiss();
            }
        }

        /**
         * Gives the adapter the items list and a binder. On each bind, the binder rebuilds every
         * BoundView and click listener of a row, and each listener captures the position that row
         * is showing.
         */
        private void bindItems() {
            listView
                    .setItems(items)
                    .setItemBinder(new ListBinding.ListBindingBuilder.ItemBinder() {
                        @Override
                        public void onBind(final View convertView, final ArrayList data, final int position) {

                            // A tap anywhere on the row reports ITEM_CLICK. The heading, left and
                            // right groups each report their own code with the same position.
                            BoundView mainItemGroup = ViewBinder.bindLayout(ButtonListDialog.this.context, convertView, R.id.groMain)
                                    .setOnClick(new BoundView.ClickListener() {
                                        @Override
                                        public void onClick() {
                                            ButtonListDialog.this.dispatch(ButtonListListener.ITEM_CLICK, position);
                                        }
                                    });
                            BoundView titleItemGroup = ViewBinder.bind(ButtonListDialog.this.context, convertView, R.id.groTitle)
                                    .setOnClick(new BoundView.ClickListener() {
                                        @Override
                                        public void onClick() {
                                            ButtonListDialog.this.dispatch(ButtonListListener.ITEM_BTN, position);
                                        }
                                    });
                            BoundView leftItemGroup = ViewBinder.bind(ButtonListDialog.this.context, convertView, R.id.groLeft)
                                    .setMaxLines(4).asButton()
                                    .setOnClick(new BoundView.ClickListener() {
                                        @Override
                                        public void onClick() {
                                            ButtonListDialog.this.dispatch(ButtonListListener.ITEM_BTN_2, position);
                                        }
                                    });
                            BoundView rightItemGroup = ViewBinder.bind(ButtonListDialog.this.context, convertView, R.id.groRight)
                                    .setMaxLines(4).asButton()
                                    .setOnClick(new BoundView.ClickListener() {
                                        @Override
                                        public void onClick() {
                                            ButtonListDialog.this.dispatch(ButtonListListener.ITEM_BTN_3, position);
                                        }
                                    });

                            FontProvider.getFontApplier(ButtonListDialog.this.context)
                                    .applyLuckiestAll(mainItemGroup)
                                    .applyLuckiestAll(titleItemGroup)
                                    .applyLuckiestAll(leftItemGroup)
                                    .applyLuckiestAll(rightItemGroup);


                            // The heading text is always the tag; the other values only add to or
                            // hide parts of the row.
                            titleItemGroup
                                    .setText(items.get(position).getTag());
                            // Title and badge share the sub view. Each one that is present makes
                            // it visible, and it is removed only when both are absent. For
                            // example, title "Lv 3" with badge 0 shows just the sub text, while an
                            // empty title with a nonzero badge shows just the sub image.
                            if (TextUtil.isNotEmpty(items.get(position).getTitle())) {
                                titleItemGroup
                                        .setSubText(items.get(position).getTitle())
                                        .getSubView().setVisibility(View.VISIBLE);
                            }
                            if (items.get(position).getBadge() != 0) {
                                titleItemGroup
                                        .setSubImage(items.get(position).getBadge())
                                        .getSubView().setVisibility(View.VISIBLE);
                            }
                            if (!TextUtil.isNotEmpty(items.get(position).getTitle()) && items.get(position).getBadge() == 0) {
                                titleItemGroup
                                        .getSubView().setVisibility(View.GONE);
                            }
                            // The heading image is set only for a nonzero icon. A zero icon leaves
                            // whatever image the row view already has.
                            if (items.get(position).getIcon() != 0) {
                                titleItemGroup
                                        .setImage(items.get(position).getIcon());
                            }

                            // The left button depends on subtitle alone, so every bind explicitly
                            // shows or hides it.
                            if (TextUtil.isNotEmpty(items.get(position).getSubtitle())) {
                                leftItemGroup
                                        .setText(items.get(position).getSubtitle())
                                        .show();
                            } else {
                                leftItemGroup
                                        .hide();
                            }

                            // Hint and stars both feed the right button, and either one shows it.
                            // stars is passed straight to setImage as an image value. The button
                            // is hidden only when the hint is empty and stars is 0.
                            if (TextUtil.isNotEmpty(items.get(position).getHint())) {
                                rightItemGroup
                                        .setText(items.get(position).getHint())
                                        .show();
                            }
                            if (items.get(position).getStars() != 0) {
                                rightItemGroup
                                        .setImage(items.get(position).getStars())
                                        .show();
                            }
                            if (!TextUtil.isNotEmpty(items.get(position).getHint()) && items.get(position).getStars() == 0) {
                                rightItemGroup
                                        .hide();
                            }
                        }
                    });
        }

        /**
         * Cancellation is reported as CANCEL with position 0, and it also dismisses when
         * autoDismiss is on.
         */
        @Override
        public void onCancel() {
            dispatch(ButtonListListener.CANCEL, 0);
        }

        public ButtonListDialog setListener(ButtonListListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Fills the header, body line and OK button from args and binds the rows, but does not
         * display the dialog; call show() afterwards. Needs a dialog created with type 1, because
         * it binds through listView.
         */
        public ButtonListDialog show(ChoiceDialogFactory.ChoiceData args, ArrayList<ButtonListItem> items) {
            this.items = items;

            this.titleGroup.setText(args.getTitle());

            if (TextUtil.isNotEmpty(args.getFirstText())) {
                this.bodyGroup
                        .setText(args.getFirstText())
                        .getTextView().setVisibility(View.VISIBLE);
            } else {
                this.bodyGroup
                        .getTextView().setVisibility(View.GONE);
            }

            // The button text is replaced only when the third text is non-empty; otherwise the
            // text from the layout stays.
            if (TextUtil.isNotEmpty(args.getThirdText())) {
                this.buttonGroup
                        .setText(args.getThirdText());
            }

            // The fourth text goes to the button's sub line, which is hidden when the text is
            // empty. The third icon controls the button image in the same way.
            if (TextUtil.isNotEmpty(args.getFourthText())) {
                this.buttonGroup
                        .setSubText(args.getFourthText())
                        .getSubView().setVisibility(View.VISIBLE);
            } else {
                this.buttonGroup
                        .getSubView().setVisibility(View.GONE);
            }

            if (args.getThirdIcon() != 0) {
                this.buttonGroup
                        .setImage(args.getThirdIcon())
                        .getImageView().setVisibility(View.VISIBLE);
            } else {
                this.buttonGroup
                        .getImageView().setVisibility(View.GONE);
            }

            bindItems();
            return this;
        }

        /**
         * Overrides with the dialog's own return type, so chained setup calls can end with show().
         */
        @Override
        public ButtonListDialog show() {
            super.show();
            return this;
        }

        public ButtonListDialog setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }


        /**
         * These values differ from ListDialogs.ListDialog.ListItemListener, where ITEM_CLICK is 2.
         * Compare event codes only against this interface's constants.
         */
        public interface ButtonListListener {
            // Event codes passed to onResult
            int ITEM_CLICK = 4;
            int ITEM_BTN = 5;
            int ITEM_BTN_2 = 6;
            int ITEM_BTN_3 = 7;
            int CLOSE = 1;
            int OK = 2;
            int LONG_CLICK = 3;
            int CANCEL = 9;

            /**
             * position is the row index for the ITEM_ codes and 0 for OK, LONG_CLICK, CLOSE and
             * CANCEL.
             */
            void onResult(int what, int position);
        }
    }

}
