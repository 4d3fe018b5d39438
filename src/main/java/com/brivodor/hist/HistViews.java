/*
 * Shows every stored game record and handles deleting them. loadRecords pulls all records from
 * ContentRepository into items and binds each row's date, chart, turn count and rank. Tapping a
 * row starts HistChildAct with the record id as an extra. A long press deletes that one record
 * after confirmation, and the groBar1 button deletes all records after its own confirmation. Each
 * deletion is followed by loadRecords so the rows match the repository again.
 */
package com.brivodor.hist;

import android.content.Context;
import android.view.View;

import com.base.cont.ContentRepository;
import com.base.cont.DialogMetrics;
import com.base.data.RecordData;
import com.comm.init.FontProvider;
import com.comm.layer.ButtonDialogFactory;
import com.lib.view.views.PanelView;
import com.lib.with.ctil.RoundIndex;
import com.lib.with.util.DateFormatter;
import com.lib.with.util.Notifier;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.DimensionHelper;
import com.lib.with.vtil.ListAdapter;
import com.lib.with.vtil.ListBinding;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class HistViews {
    private HistViews() {
    }

    public static HistList create(Context context, View parent) {
        return new HistList(context, parent);
    }

    // ===============================================================
    // HistList
    // ===============================================================
    public static class HistList extends PanelView {

        public interface HistRowListener {
            void onItemClick(int index);
        }

        public ListAdapter.ListAdapterBuilder adapter;
        public ViewBinder.BoundView homeBar, titleBar, deleteAllBar;
        private HistRowListener listener;
        private ArrayList<RecordData.Record> items;

        private HistList(Context context, View parent) {
            super(context, parent, R.layout.histbody_list);
            // Both handlers read items by position, so they act on the list from the most recent
            // loadRecords.
            adapter = ListAdapter.create(context, root, R.id.listView, R.layout.histbody_list_adapt)
                    .setItemActionListener(new ListAdapter.ListAdapterBuilder.ItemActionListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The record id is the only data passed to HistChildAct here.
                            Notifier.navigate(context, HistChildAct.class).withExtra(items.get(position).getId()).start();
                        }

                        @Override
                        public boolean onItemLongClick(int position) {
                            // Only the dialog is shown here, and true is returned at once.
                            // Deletion waits for the button callback.
                            ButtonDialogFactory.createButtonDialog(context, true).setContent("선택한 기록을 삭제할까요?",
                                    "삭제된 데이터는 복구할 수 없습니다.", "No", "Yes").setListener(new ButtonDialogFactory.ButtonDialog.ButtonListener() {
                                @Override
                                public void onButtonClick(int which) {
                                    // Only a button value of 2 deletes. Any other value leaves the
                                    // record in place.
                                    if (which == 2) {
                                        // position is the one captured at long-press time, so the
                                        // id comes from items as it stood then. loadRecords
                                        // afterwards replaces items and rebinds the rows.
                                        ContentRepository.get(context).records().delete(items.get(position).getId());
                                        loadRecords();
                                    }
                                }
                            });
                            return true;
                        }
                    });

            homeBar = ViewBinder.bind(context, root, R.id.groBarHome).asIcon().setClickListener(new ViewBinder.BoundView.ClickListener() {
                @Override
                public void onClick() {
                    Notifier.get(context).goBack();
                }
            });
            titleBar = ViewBinder.bind(context, root, R.id.groBarTitle).setText("게임기록");
            // Turns groBar1 into a text button that clears the whole record store after
            // confirmation.
            deleteAllBar = ViewBinder.bind(context, root, R.id.groBar1).asTextButton().setText("모두삭제").setClickListener(new ViewBinder.BoundView.ClickListener() {
                @Override
                public void onClick() {
                    ButtonDialogFactory.createButtonDialog(context, true).setContent("기록을 삭제할까요?",
                            "모든 데이터가 삭제되고,\n삭제되면 복구할 수 없습니다.", "아니오", "예").setListener(new ButtonDialogFactory.ButtonDialog.ButtonListener() {
                        @Override
                        public void onButtonClick(int which) {
                            // As with the single delete, only value 2 goes ahead. The reload then
                            // shows whatever findAll returns afterwards.
                            if (which == 2) {
                                ContentRepository.get(context).records().deleteAll();
                                loadRecords();
                            }
                        }
                    });
                }
            });
        }

        private void dispatchClick(int index) {
            if (listener != null) {
                listener.onItemClick(index);
            }
        }

        public void loadRecords() {
            // Replaces items with a new findAll result, which the rows and both click handlers
            // index into.
            items = ContentRepository.get(context).records().findAll();

            adapter.withItems(items).bindEach(new ListBinding.Builder.ItemBinder() {
                @Override
                public void bind(android.view.View itemView, ArrayList itemList, int position) {
                    ViewBinder.bind(context, itemView, R.id.groDate).setText(DateFormatter.format(items.get(position).getTimestamp()).toText());

                    ViewBinder.BoundView count = ViewBinder.bind(context, itemView, R.id.groCount);
                    ViewBinder.BoundView rank = ViewBinder.bind(context, itemView, R.id.groRank);
                    // The chart gets the DialogMetrics text colour, a fixed colour value and the
                    // pixel size of dimen p5.
                    ViewBinder.bindChart(context, itemView, R.id.groCharBar).setChart(DialogMetrics.of(context).getTextColor(), -16042,
                            DimensionHelper.of(context).getPixels(R.dimen.p5));

                    // The font is applied to the count view before its text is set below.
                    FontProvider.getFontApplier(context).applyLuckiestAll(count);
                    // The turn count is written only when the record has a game key; a recycled
                    // row is cleared otherwise. For a game with 4 rounds it reads "Turn 4".
                    if (TextUtil.hasText(items.get(position).getGameKey())) {
                        count.setText("Turn " + RoundIndex.forGame(items.get(position).getGameKey()).getRounds().size());
                    } else {
                        count.setText("");
                    }
                    // Appending an empty string turns the rank number into text, so rank 2 shows
                    // as 2.
                    rank.setText(items.get(position).getRank() + "");
                    // Only rank 1 makes the button visible. INVISIBLE hides it while keeping its
                    // layout space.
                    rank.getButton().setVisibility(items.get(position).getRank() == 1 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }

        public HistList setListener(HistRowListener listener) {
            this.listener = listener;
            return this;
        }
    }


}
