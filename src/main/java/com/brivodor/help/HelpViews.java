/*
 * Builds the help list screen. create makes a HelpList that inflates helpbody_list and sets up an
 * adapter over listView with helpbody_list_adapt rows. loadItems clears that adapter, rebuilds a
 * fixed list of seven HelpItem entries and binds each row's icon and title from it by position.
 * HelpItem only carries an image resource and a title.
 */
package com.brivodor.help;

import android.content.Context;
import android.view.View;

import com.lib.view.views.PanelView;
import com.lib.with.vtil.ListAdapter;
import com.lib.with.vtil.ListBinding;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class HelpViews {
    private HelpViews() {
    }

    public static HelpList create(Context context, View parent) {
        return new HelpList(context, parent);
    }

    // ===============================================================
    // HelpList
    // ===============================================================
    public static class HelpList extends PanelView {

        public interface HelpItemListener {
            void onItemClick(int index);
        }

        public ListAdapter.ListAdapterBuilder adapter;
        public ViewBinder.BoundView topBar, midBar, bottomBar;
        private HelpItemListener listener;
        private ArrayList<HelpItem> items = new ArrayList<>();

        private HelpList(Context context, View parent) {
            super(context, parent, R.layout.helpbody_list);
            // The adapter is made once per HelpList, and every loadItems call reuses it.
            adapter = ListAdapter.create(context, root, R.id.listView, R.layout.helpbody_list_adapt);
        }

        private void dispatchClick(int index) {
            if (listener != null) {
                listener.onItemClick(index);
            }
        }

        public void loadItems(int mode) {
            // Cleared first so each reload starts from an empty adapter before the new items are
            // handed in.
            adapter.clear();

            // A fresh list is made on each call. The row binder reads this field, so it must be
            // the same list that is passed to withItems below.
            items = new ArrayList<HelpItem>();
            // One entry per job of the main screen, each with the placeholder hint image.
            items.add(new HelpItem(R.drawable.hint, "Here: save the place you are at, by its Wi-Fi networks"));
            items.add(new HelpItem(R.drawable.hint, "ON/OFF: run or stop a place"));
            items.add(new HelpItem(R.drawable.hint, "Wi-Fi: turn Wi-Fi on or off at a place"));
            items.add(new HelpItem(R.drawable.hint, "Sound: vibrate, sound or mute at a place"));
            items.add(new HelpItem(R.drawable.hint, "IN/OUT: act on arriving, or alarm on leaving"));
            items.add(new HelpItem(R.drawable.hint, "Delete: remove a place"));
            items.add(new HelpItem(R.drawable.hint, "Settings: no ads, review, share and check cycle"));

            adapter.withItems(items).bindEach(new ListBinding.Builder.ItemBinder() {
                @Override
                public void bind(android.view.View itemView, ArrayList itemList, int position) {
                    ViewBinder.bindGroup(context, itemView, R.id.groMain);

                    // position indexes items, the list given to withItems: position 0 gets the
                    // hint image and the Here entry, and position 6 gets the Settings entry.
                    ViewBinder.bindIcon(context, itemView, R.id.groHelp, R.id.imgHelp).setImage(items.get(position).getImageRes());

                    ViewBinder.bindText(context, itemView, R.id.groTitle, R.id.textTitle).setText(items.get(position).getTitle());
                }
            });
        }

        /**
         * Returns this so the call can be chained after create.
         */
        public HelpList setListener(HelpItemListener listener) {
            this.listener = listener;
            return this;
        }
    }

    // ===============================================================
    // HelpItem
    // ===============================================================
    public static class HelpItem {

        private int imageRes;
        private String title;
        /**
         * No constructor sets this, so getExtra returns the int default of 0.
         */
        private int extra;

        /**
         * Both values are stored as given, and loadItems' binder shows the title exactly as passed
         * in.
         */
        public HelpItem(int imageRes, String title) {
            this.imageRes = imageRes;
            this.title = title;
        }

        public int getImageRes() {
            return imageRes;
        }

        public int getExtra() {
            return extra;
        }

        public String getTitle() {
            return title;
        }
    }
}
