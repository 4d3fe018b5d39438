/*
 * Lists the players of one saved record. loadRound finds the record by id, passes its game key to
 * RoundIndex and binds the returned player entries into rows that alternate between a left and a
 * right column. Tapping a row opens PlayerNavigator for that entry's name, and the home bar calls
 * Notifier's goBack. The title text and the hidden groBar1 are set once in the constructor.
 */
package com.brivodor.hist;

import android.content.Context;
import android.view.View;

import com.base.cont.ContentRepository;
import com.base.data.RecordData;
import com.lib.view.views.PanelView;
import com.lib.with.ctil.PlayerNavigator;
import com.lib.with.ctil.RoundIndex;
import com.lib.with.util.Notifier;
import com.lib.with.vtil.ListAdapter;
import com.lib.with.vtil.ListBinding;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class HistChildViews {
    private HistChildViews() {
    }

    public static HistChildList create(Context context, View parent) {
        return new HistChildList(context, parent);
    }

    // ===============================================================
    // HistChildList
    // ===============================================================
    public static class HistChildList extends PanelView {

        public interface HistChildRowListener {
            void onItemClick(int index);
        }

        public ListAdapter.ListAdapterBuilder adapter;
        public ViewBinder.BoundView homeBar, titleBar, resultBar, playersBar;
        private HistChildRowListener listener;
        private RecordData.Record record;
        private ArrayList<RoundIndex.Entry> items;

        private HistChildList(Context context, View parent) {
            super(context, parent, R.layout.histchildbody_list);
            // The click listener reads items by position, so taps work only on rows bound from the
            // list that loadRound stored.
            adapter = ListAdapter.create(context, root, R.id.listView, R.layout.histchildbody_list_adapt)
                    .setItemClickListener(new ListAdapter.ListAdapterBuilder.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Position 2 opens the player named by the third entry of items.
                            PlayerNavigator.open(context, items.get(position).getName()).launch();
                        }
                    });

            homeBar = ViewBinder.bind(context, root, R.id.groBarHome).asIcon().setClickListener(new ViewBinder.BoundView.ClickListener() {
                @Override
                public void onClick() {
                    Notifier.get(context).goBack();
                }
            });
            titleBar = ViewBinder.bind(context, root, R.id.groBarTitle).setText("대결기록");
            // groBar1 is hidden here, and nothing in this class shows it again.
            resultBar = ViewBinder.bind(context, root, R.id.groBar1).hide();
            playersBar = ViewBinder.bind(context, root, R.id.groPlayers);
        }

        private void dispatchClick(int index) {
            if (listener != null) {
                listener.onItemClick(index);
            }
        }

        /**
         * Puts a row in result mode: the text is shown with the result string, the image is shown,
         * both icons are hidden, and icon1 gets a fixed background colour value.
         */
        private void showResult(ViewBinder.BoundView icon1, ViewBinder.BoundView icon2, ViewBinder.BoundView text, ViewBinder.BoundView image, String result) {
            text.show();
            icon1.hide();
            text.setText(result);
            icon2.hide();
            image.show();
            icon1.setBackgroundColor(-2284415);
        }

        /**
         * Shows the icon and writes the name of the entry at position into text. The caller hides
         * the other column.
         */
        private void bindPlayer(ViewBinder.BoundView icon, ViewBinder.BoundView text, int position) {
            icon.show();
            text.show().setText(items.get(position).getName());
        }

        public void loadRound(int recordId) {
            // The record id goes straight to findById. The record's game key then selects whose players
            // are listed.
            record = ContentRepository.get(context).records().findById(recordId);

            // items is replaced on each load, and both the click listener and the row binder read
            // this field.
            items = RoundIndex.forGame(record.getGameKey()).getPlayers();

            adapter.withItems(items).bindEach(new ListBinding.Builder.ItemBinder() {
                @Override
                public void bind(android.view.View itemView, ArrayList itemList, int position) {
                    ViewBinder.bindGroup(context, itemView, R.id.groMain);

                    ViewBinder.BoundView icon1 = ViewBinder.bindIcon(context, itemView, R.id.groListIcon1, R.id.imgListIcon1);
                    ViewBinder.BoundView icon2 = ViewBinder.bindIcon(context, itemView, R.id.groListIcon2, R.id.imgListIcon2);
                    ViewBinder.BoundView text1 = ViewBinder.bindText(context, itemView, R.id.groListBall1, R.id.textListBall1);
                    ViewBinder.BoundView text2 = ViewBinder.bindText(context, itemView, R.id.groListBall2, R.id.textListBall2);

                    // Entries alternate between the left and right column
                    if (position % 2 == 0) {
                        bindPlayer(icon1, text1, position);

                        icon2.hide();
                        text2.hide();

                    } else {
                        icon1.hide();
                        text1.hide();

                        bindPlayer(icon2, text2, position);
                    }
                }
            });
        }

        /**
         * Returns this for chaining.
         */
        public HistChildList setListener(HistChildRowListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
