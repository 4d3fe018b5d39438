/*
 * Builds a list dialog with a header, an optional body line, a close button and rows of ListItem
 * values, where each row offers four tap targets. create picks one of five row layouts, the caller
 * sets a listener, show or showSimple fills the header and binds the rows, and show() displays it.
 * Every event goes through dispatch, which notifies the listener with an event code and row
 * position and then dismisses the dialog unless auto-dismiss was turned off. Each time the adapter
 * binds a row view, the row is looked up by position in the stored items list.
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

public class ListDialogs {
    private ListDialogs() {}

    /**
     * The boolean reaches BaseDialog as its third argument. type picks the row layout and must be
     * 1 to 5 for show to bind rows.
     */
    public static ListDialog create(Context context, boolean autodismiss, int type) {
        return new ListDialog(context, autodismiss, type);
    }

    /**
     * One row. tag is the row heading, and title and badge share its sub line. icon is the
     * heading image, subtitle fills the left button, and hint and stars fill the right one. A zero
     * int or a null or empty string means absent.
     */
    public static class ListItem {
        private String title, hint, tag, subtitle;
        private int badge, icon, stars;

        public ListItem(String tag) {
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

        public ListItem setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public ListItem setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public ListItem setStars(int stars) {
            this.stars = stars;
            return this;
        }

        public ListItem setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public ListItem setBadge(int badge) {
            this.badge = badge;
            return this;
        }

        public ListItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public ListItem setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }

    /**
     * Works like ButtonListDialog, but has no OK button and offers a choice of row layouts.
     */
    public static class ListDialog extends BaseDialog {
        public BoundView mainGroup;
        public BoundView titleGroup;
        public BoundView bodyGroup;

        /**
         * Null when layoutType is outside 1 to 5.
         */
        public ListAdapterBuilder listView;

        public BoundView closeGroup;

        private ListItemListener listener;

        /**
         * True by default, so each row tap, close or cancel also dismisses the dialog.
         */
        private boolean autoDismiss = true;
        private ArrayList<ListItem> items;

        /**
         * cancelable goes straight to BaseDialog; the constructor does not touch the autoDismiss
         * field.
         */
        private ListDialog(Context context, boolean cancelable, int layoutType) {
            super(context, R.layout.dig_list, cancelable);

            // Each value from 1 to 5 binds a different row layout into the same list view. The
            // binder below looks up groMain, groTitle, groLeft and groRight in whichever layout is
            // used.
            if (layoutType == 1) {
                listView = ListAdapter.create(context, rootView, R.id.listView, R.layout.dig_list_adapt_side);
            } else if (layoutType == 2) {
                listView = ListAdapter.create(context, rootView, R.id.listView, R.layout.dig_list_adapt2);
            } else if (layoutType == 3) {
                listView = ListAdapter.create(context, rootView, R.id.listView, R.layout.dig_list_adapt3);
            } else if (layoutType == 4) {
                listView = ListAdapter.create(context, rootView, R.id.listView, R.layout.dig_list_adapt_star);
            } else if (layoutType == 5) {
                listView = ListAdapter.create(context, rootView, R.id.listView, R.layout.dig_list_adapt_mission);
            }

            // mainGroup is bound as a layout and the others as single view groups. show later
            // shows or hides bodyGroup.
            mainGroup = ViewBinder.bindLayout(context, rootView, R.id.groMain);
            titleGroup = ViewBinder.bind(context, rootView, R.id.groTitle)
                    .setMaxLines(4);
            bodyGroup = ViewBinder.bind(context, rootView, R.id.groBody);

            // The close button is the only dialog-level control, and it reports CLOSE with
            // position 0.
            closeGroup = ViewBinder.bind(context, rootView, R.id.groClose)
                    .asCloseButton().setOnClick(new BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            dispatch(ListItemListener.CLOSE, 0);
                        }
                    });

            // The close button keeps its own font.
            FontProvider.getFontApplier(context)
                    .applyLuckiestAll(mainGroup)
                    .applyLuckiestAll(titleGroup)
                    .applyLuckiestAll(bodyGroup);

        }

        /**
         * The listener runs before dismiss, so it can still act on the open dialog. A call to
         * setAutoDismiss(false) inside the listener stops this dismiss. pos is 0 for CLOSE and
         * CANCEL.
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
         * Rebuilds every BoundView and listener of a row on each bind, so each closure captures
         * the position that row is showing.
         */
        private void bindItems() {
            listView
                    .setItems(items)
                    .setItemBinder(new ListBinding.ListBindingBuilder.ItemBinder() {
                        @Override
                        public void onBind(final View convertView, final ArrayList data, final int position) {

                            // A tap anywhere on the row gives ITEM_CLICK. The heading, left and
                            // right groups give ITEM_BTN, ITEM_BTN_2 and ITEM_BTN_3 respectively.
                            BoundView mainItemGroup = ViewBinder.bindLayout(ListDialog.this.context, convertView, R.id.groMain)
                                    .setOnClick(new BoundView.ClickListener() {
                                        @Override
                                        public void onClick() {
                                            ListDialog.this.dispatch(ListItemListener.ITEM_CLICK, position);
                                        }
                                    });
                            BoundView titleItemGroup = ViewBinder.bind(ListDialog.this.context, convertView, R.id.groTitle)
                                    .setOnClick(new BoundView.ClickListener() {
                                        @Override
                                        public void onClick() {
                                            ListDialog.this.dispatch(ListItemListener.ITEM_BTN, position);
                                        }
                                    });
                            BoundView leftItemGroup = ViewBinder.bind(ListDialog.this.context, convertView, R.id.groLeft)
                                    .setMaxLines(4).asButton()
                                    .setOnClick(new BoundView.ClickListener() {
                                        @Override
                                        public void onClick() {
                                            ListDialog.this.dispatch(ListItemListener.ITEM_BTN_2, position);
                                        }
                                    });
                            BoundView rightItemGroup = ViewBinder.bind(ListDialog.this.context, convertView, R.id.groRight)
                                    .setMaxLines(4).asButton()
                                    .setOnClick(new BoundView.ClickListener() {
                                        @Override
                                        public void onClick() {
                                            ListDialog.this.dispatch(ListItemListener.ITEM_BTN_3, position);
                                        }
                                    });

                            FontProvider.getFontApplier(ListDialog.this.context)
                                    .applyLuckiestAll(mainItemGroup)
                                    .applyLuckiestAll(titleItemGroup)
                                    .applyLuckiestAll(leftItemGroup)
                                    .applyLuckiestAll(rightItemGroup);

                            // The heading text is always the tag.
                            titleItemGroup
                                    .setText(items.get(position).getTag());
                            // The sub line shows when either the title or the badge is present.
                            // For example, title "x" with badge 0 shows text only, and when both
                            // are absent the sub view is removed.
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
                            // A zero icon leaves the heading image untouched.
                            if (items.get(position).getIcon() != 0) {
                                titleItemGroup
                                        .setImage(items.get(position).getIcon());
                            }

                            // The subtitle alone drives the left button, so every bind shows or
                            // hides it.
                            if (TextUtil.isNotEmpty(items.get(position).getSubtitle())) {
                                leftItemGroup
                                        .setText(items.get(position).getSubtitle())
                                        .show();
                            } else {
                                leftItemGroup
                                        .hide();
                            }

                            // The right button shows for a hint, for nonzero stars, or for both,
                            // with stars passed to setImage. It is hidden only when both are
                            // absent.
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
         * Reports CANCEL with position 0, and also dismisses when autoDismiss is on.
         */
        @Override
        public void onCancel() {
            dispatch(ListItemListener.CANCEL, 0);
        }

        public ListDialog setListener(ListItemListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Sets the header text and, for a nonzero badge, its sub image; a zero badge leaves the
         * sub image as it was. The body gets the subtitle and is hidden when the subtitle is
         * empty. Stores the rows and binds them. The dialog appears only after show() is called.
         */
        public ListDialog show(String title, int badge, String subtitle, ArrayList<ListItem> items) {
            this.titleGroup.setText(title);
            if (badge != 0) {
                this.titleGroup.setSubImage(badge);
            }
            if (TextUtil.isNotEmpty(subtitle)) {
                this.bodyGroup.setText(subtitle).show();
            } else {
                // The body text is still replaced before hiding, so earlier body text does not
                // linger in the view.
                this.bodyGroup.setText(subtitle).hide();
            }

            this.items = items;
            bindItems();

            return this;
        }

        /**
         * Same as show with badge 0, so no header sub image is set.
         */
        public ListDialog showSimple(String title, String subtitle, ArrayList<ListItem> items) {
            return show(title, 0, subtitle, items);
        }

        /**
         * Returns this as a ListDialog, so setup chains can end in show().
         */
        @Override
        public ListDialog show() {
            super.show();
            return this;
        }

        /**
         * When false, the listener has to dismiss the dialog itself. dispatch reads the flag at
         * each event, so it can change while the dialog is showing.
         */
        public ListDialog setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }


        /**
         * These values differ from ButtonListListener: here ITEM_CLICK is 2 and ITEM_BTN_3 is 5,
         * and there is no OK or LONG_CLICK.
         */
        public interface ListItemListener {
            // Event codes passed to onResult
            int ITEM_CLICK = 2;
            int ITEM_BTN = 3;
            int ITEM_BTN_2 = 4;
            int ITEM_BTN_3 = 5;
            int CLOSE = 1;
            int CANCEL = 9;

            /**
             * position is the row index for the ITEM_ codes and 0 for CLOSE and CANCEL.
             */
            void onResult(int what, int position);
        }
    }

}
