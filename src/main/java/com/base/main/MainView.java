/*
 * Builds the main screen panel, which shows a list of saved wifi places, a settings button and a
 * button that registers the current place. Registering starts a wifi scan that appends each BSSID
 * into scannedBssids. A name dialog then stores the name with that list through ContentRepository
 * and calls refreshItems and refreshList. refreshItems reloads all records into items and rebinds
 * the list. Each row button that changes a record writes one field by record id and calls
 * refreshItems again, so rows redraw from stored data. The settings dialog is built once in the
 * constructor and refilled by showSettings, whose row order gives the selection numbers its
 * listener handles.
 */
package com.base.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.ContentRepository;
import com.base.cont.DialogMetrics;
import com.base.cont.SessionHelper;
import com.base.data.WifiStore.WifiRecord;
import com.comm.adview.AdBannerFactory;
import com.comm.adview.AdBannerFactory.AdBanner;
import com.comm.adview.AdFactory;
import com.comm.adview.AdInterstitials;
import com.comm.fire.FireManager;
import com.comm.game.PrefsManager;
import com.comm.init.FontProvider;
import com.comm.layer.ButtonListDialogs;
import com.comm.layer.ChoiceDialogFactory;
import com.comm.layer.EditDialogs;
import com.comm.receiver.ReceiverAlarm;
import com.comm.service.AlarmService;
import com.lib.frag.parent.ParentFragment.FragmentHost;
import com.lib.view.views.BaseView;
import com.lib.with.util.Billing;
import com.lib.with.util.Notifier;
import com.lib.with.util.ValueMatcher;
import com.lib.with.util.StringUtil;
import com.lib.with.util.AdConsent;
import com.lib.with.util.SoundPermissions;
import com.lib.with.util.WifiScanner;
import com.lib.with.util.TextUtil;
import com.lib.with.vtil.ToastMaker;
import com.lib.with.vtil.ListAdapter;
import com.lib.with.vtil.ListBinding;
import com.lib.with.vtil.ViewBinder;
import com.lib.with.vtil.ViewBinder.BoundView;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class MainView {
    /**
     * Check intervals in minutes. The SEC_Repeat preference holds seconds, so each one is
     * multiplied by 60 when stored (5 becomes 300), and the stored value is divided by 60 when
     * read.
     */
    public static final int FAST_INTERVAL = 5;
    public static final int MEDIUM_INTERVAL = 10;
    public static final int SLOW_INTERVAL = 20;

    private MainView() { }

    public static MainPanel create(Context context, ViewGroup parent) {
        return new MainPanel(context, parent);
    }

    /**
     * The constructor creates every widget and dialog on the panel. The click handlers then share
     * items, scannedBssids and settingsDialog with the methods below.
     */
    public static class MainPanel extends BaseView {
        private MainListener listener;
        private FragmentHost frameParent;
        /**
         * Banner created at the end of the constructor. After a row is deleted, trigger(true) is
         * called on it.
         */
        private AdBanner adView;
        /**
         * Records loaded by refreshItems. Row binders and click handlers read it by position at
         * the moment they run, so after a reload they see the new list.
         */
        private ArrayList<WifiRecord> items;

        private MainPanel(Context context, ViewGroup parent) {
            super(context, parent, R.layout.mainview2);

            AdFactory.create(context, root).load();

            // Item clicks do nothing. Each row acts only through the buttons bound in
            // refreshItems.
            listAdapter = ListAdapter.create(context, root, R.id.listView, R.layout.mainview2_list_adapt)
                .setItemClickListener(new ListAdapter.ListAdapterBuilder.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
            settingsButton = ViewBinder.bind(context, root, R.id.groSetting).asLabel()
                .onClick(new BoundView.ClickListener() {
                    @Override
                    public void onClick() {
                        showSettings();
                    } });
            // SessionHelper.ready is checked once, during construction. If it is false then, no
            // long-click handler is attached, and nothing later adds one. A long press starts
            // AlarmService through Notifier.
            if(SessionHelper.ready) {
                settingsButton.onLongClick(new BoundView.LongClickListener() {
                    @Override
                    public boolean onLongClick() {
                        Notifier.of(context, AlarmService.class).start();
                        return true; }
                });
            }
            // Selection indexes follow the row order built in showSettings: 0 no-ads, 1 review, 2
            // share, 3 check cycle. For results in the matched range, only selection 0 reaches
            // dismiss, while 1, 2, 3 and any other selection return and leave the dialog open. A
            // result outside the four ITEM_ values skips the branch and dismisses.
            settingsDialog = ButtonListDialogs.create(context, true, 1).setListener(
                new ButtonListDialogs.ButtonListDialog.ButtonListListener() {
                    @Override
                    public void onResult(int result, int selection) {
                        if (ValueMatcher.of(result).inRange(ITEM_CLICK, ITEM_BTN, ITEM_BTN_2, ITEM_BTN_3)) {
                            if ((selection == 0)) {
                                AdInterstitials.get(context).showInterstitial(frameParent, null);
                            } else if(selection == 1) {
                                AdConsent.get(context).getForm().show();
                                FireManager.getInstance(context).startTimer();
                                return;
                            } else if(selection == 2) {
                                AdConsent.get(context).reset(null).show();
                                FireManager.getInstance(context).stopTimer();
                                return;
                            } else if(selection == 3) {
                                // Advances the stored interval and restarts the alarms.
                                // showSettings then rebuilds the rows, so the hint shows the new
                                // interval, for example fast turning to mid when 5 minutes becomes
                                // 10.
                                cycleRepeat();
                                ReceiverAlarm.startAlarms(context, false);
                                showSettings();
                                return;
                            } else {
                                return;
                            }
                        }
                        settingsDialog.dismiss();
                    } })
                .setAutoDismiss(false);

            // Registers the current place. One click both starts the scan and opens the name
            // dialog. scannedBssids is read only when OK is pressed, so the save uses whatever the
            // scan callback has appended by then.
            hereButton = ViewBinder.bind(context, root, R.id.groHere).asButton()
                .onClick(new BoundView.ClickListener() {
                    @Override
                    public void onClick() {
                        // Cleared before each scan so BSSIDs from an earlier scan do not carry
                        // over. The callback appends each BSSID with a trailing comma, so access
                        // points "a" and "b" give "a,b,", the macCom list AlarmService matches.
                        scannedBssids = "";
                        WifiScanner.scan(context, false, 10).start(new WifiScanner.ScanCallbacks.ScanCallback() {
                            @Override
                            public void onResult(ArrayList<WifiScanner.ScanResult> results, int size) {
                                // A null result list leaves scannedBssids empty, which the save
                                // step reports as no wifi.
                                if(results == null) { return; }
                                for(int i = 0; i < results.size(); i++) {
                                    scannedBssids += results.get(i).getBssid() + ",";
                                }
                            } });
                        EditDialogs.create(context, true, 0)
                            .setListener(new EditDialogs.EditDialog.EditResultListener() {
                                @Override
                                public void onResult(int result, String input) {
                                    // OK saves. A record is stored only when both the typed
                                    // name and the BSSID list are non-empty. If both are empty, the
                                    // no-wifi message is shown rather than the enter-value one.
                                    if(result == OK) {
                                        if(TextUtil.isNotEmpty(input) && TextUtil.isNotEmpty(scannedBssids)) {
                                            ContentRepository.get(context).getWifi().insertWifi(input, scannedBssids);
                                            refreshItems();
                                            refreshList();
                                            // After a save, the sound_per toast appears only if
                                            // SoundPermissions reports the permission is not
                                            // granted. The record is stored either way.
                                            if(!SoundPermissions.get(context).isGranted()) {
                                                ToastMaker.makeText(context, StringUtil.get(context, R.string.sound_per)).show();
                                            }

                                        } else {
                                            if(!TextUtil.isNotEmpty(scannedBssids)) {
                                                ToastMaker.makeText(context, StringUtil.get(context, R.string.wifi_no)).show();
                                            } else {
                                                ToastMaker.makeText(context, StringUtil.get(context, R.string.enter_value)).show();
                                            }
                                        }
                                    }
                                } })
                            .show(StringUtil.get(context, R.string.here_reg),
                                    StringUtil.get(context, R.string.enter_name),
                                    StringUtil.get(context, R.string.confirm)).show();
                    } });

            adView = AdBannerFactory.create(context).attach(null);
        }

        /**
         * Host callback. notifyListener forwards a result to it only when a listener has been set.
         */
        public interface MainListener {
            void onSelect(int result);
        }

        private void notifyListener(int result) {
            if(listener != null) {
                listener.onSelect(result);
            }
        }

        /**
         * Kept for the interstitial shown on settings selection 0. Until this is set, that call
         * receives null.
         */
        public void setFrameParent(FragmentHost parent) {
            this.frameParent = parent;
        }

        /**
         * Returns this so the call can be chained after create.
         */
        public MainPanel setListener(MainListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Asks the adapter to redraw. The save path calls it right after refreshItems.
         */
        private void refreshList() {
            listAdapter.refresh();
        }

        /**
         * Shared between the scan callback, which appends to it, and the name dialog's OK handler,
         * which saves it. Both run inside the here button's click.
         */
        private String scannedBssids = "";
        /**
         * Maps the stored interval to a label. SEC_Repeat seconds are divided by 60, and 5, 10 and
         * 20 give fast, mid and slow. Any other value keeps the fast label. An unset preference
         * reads 60 seconds, which is 1 minute; that matches no branch, so fast is shown, the same
         * interval cycleRepeat assumes when unset.
         */
        private String repeatLabel() {
            String ret = StringUtil.get(context, R.string.fast);
            int time = PrefsManager.getStore(context).getInt("SEC_Repeat", 60) / 60;
            if(time == FAST_INTERVAL) {
                ret = StringUtil.get(context, R.string.fast);
            } else if(time == MEDIUM_INTERVAL) {
                ret = StringUtil.get(context, R.string.mid);
            } else if(time == SLOW_INTERVAL) {
                ret = StringUtil.get(context, R.string.slow);
            }
            return ret;
        }

        /**
         * Public fields, assigned in the constructor rather than where they are declared.
         */
        public ListAdapter.ListAdapterBuilder listAdapter;
        public BoundView hereButton, settingsButton;

        /**
         * Built once in the constructor together with its listener. showSettings only supplies
         * fresh rows and shows it.
         */
        private ButtonListDialogs.ButtonListDialog settingsDialog;

        /**
         * Rebuilds all four rows on each call, so the price and interval hints are current. The
         * row order fixes the selection numbers handled by the listener set in the constructor.
         */
        private void showSettings() {
            ChoiceDialogFactory.ChoiceData settingsData = new ChoiceDialogFactory.ChoiceData("Settings", "Ok");
            ArrayList<ButtonListDialogs.ButtonListItem> settingsList = new ArrayList<ButtonListDialogs.ButtonListItem>();
            settingsList.add(new ButtonListDialogs.ButtonListItem(StringUtil.get(context, R.string.noads)).setHint(Billing.get(context).getPrice(2990, 3)));
            settingsList.add(new ButtonListDialogs.ButtonListItem(StringUtil.get(context, R.string.review)).setHint("5 Star"));
            settingsList.add(new ButtonListDialogs.ButtonListItem(StringUtil.get(context, R.string.share_short)).setHint("Share"));
            repeatLabel();
            settingsList.add(new ButtonListDialogs.ButtonListItem(StringUtil.get(context, R.string.check_cycle)).setHint(repeatLabel()));
            settingsDialog.show(settingsData, settingsList).show();
        }

        // Cycles the check interval: 5 -> 10 -> 20 -> 5 minutes.
        private void cycleRepeat() {
            // Integer division by 60, so 650 seconds reads as 10 and moves to 20. An unset value
            // reads as the fast interval, as its label shows, so the cycle starts from it.
            int time = PrefsManager.getStore(context).getInt("SEC_Repeat", FAST_INTERVAL * 60) / 60;
            if(time == FAST_INTERVAL) {
                PrefsManager.getStore(context).putInt("SEC_Repeat", MEDIUM_INTERVAL * 60);
                return;
            }
            if(time == MEDIUM_INTERVAL) {
                PrefsManager.getStore(context).putInt("SEC_Repeat", SLOW_INTERVAL * 60);
                return;
            }
            // A stored value that is none of 5, 10 or 20 minutes, such as 900 seconds read as 15,
            // matches no branch and stays unchanged.
            if(time == SLOW_INTERVAL) {
                PrefsManager.getStore(context).putInt("SEC_Repeat", FAST_INTERVAL * 60);
            }
        }

        /**
         * Reloads every record and rebinds the adapter with a new binder. The binder runs once per
         * row and reads the record at position from items when it binds, and again inside each
         * click handler.
         */
        public void refreshItems() {
            items = ContentRepository.get(context).getWifi().queryAll();

            listAdapter.bind(items)
                .setBinder(new ListBinding.ListBindingBuilder.ItemBinder() {
                    @Override
                    public void bind(View itemView, ArrayList datas, final int position) {
                        // main and sub are only looked up, not given handlers. They are styled
                        // below according to the run state.
                        final BoundView main = ViewBinder.find(context, itemView, R.id.groMain);
                        final BoundView sub = ViewBinder.find(context, itemView, R.id.groSub);
                        final BoundView title = ViewBinder.bind(context, itemView, R.id.groTitle)
                            .setLabel(items.get(position).getName());
                        // Toggles the run state: 0 (running, shown ON) becomes 1 (stopped, OFF),
                        // and 1 becomes 0. Any other stored value is written back unchanged.
                        final BoundView pause = ViewBinder.bind(context, itemView, R.id.groPause)
                            .onClick(new BoundView.ClickListener() {
                                @Override
                                public void onClick() {
                                    int pauseValue = items.get(position).getRun0stop1();
                                    if (pauseValue == 0) {
                                        pauseValue = 1;
                                    } else if (pauseValue == 1) {
                                        pauseValue = 0;
                                    }
                                    // Record updates are keyed on getId(), the stored id, not the
                                    // row position.
                                    ContentRepository.get(context).getWifi().updateRunStop(items.get(position).getId(), pauseValue);
                                    refreshItems();
                                } });

                        // Deletion asks for confirmation first. The message adds the ad_trigg line
                        // because the banner is triggered after the delete.
                        ViewBinder.bind(context, itemView, R.id.groDel).asLabel()
                            .onClick(new BoundView.ClickListener() {
                                @Override
                                public void onClick() {
                                    ChoiceDialogFactory.createChoiceDialog(context, true, 0)
                                        .setListener(new ChoiceDialogFactory.ChoiceDialog.ChoiceListener() {
                                            @Override
                                            public void onResult(int result) {
                                                // Only result 2 deletes. Any other result leaves the
                                                // record in place.
                                                if(result == 2) {
                                                    ContentRepository.get(context).getWifi().deleteById(items.get(position).getId());
                                                    refreshItems();
                                                    adView.trigger(true);
                                                }
                                            } })
                                        .setSimpleData(StringUtil.get(context, R.string.notice), StringUtil.get(context, R.string.delete) + "\n" + StringUtil.get(context, R.string.ad_trigg), StringUtil.get(context, R.string.yes)).show();
                                } });

                        // The wifi mode changes only while the record is running (run value 0).
                        // Values 0, 1 and 2 move to 1, 2 and 0, shown as --, ON and OFF. A stopped
                        // record gets the change_run notice, and nothing is written.
                        final BoundView wifi = ViewBinder.bind(context, itemView, R.id.groWifi)
                                .setLabel(StringUtil.get(context, R.string.wifi_mode))
                                .onClick(new BoundView.ClickListener() {
                                    @Override
                                    public void onClick() {
                                        int pauseValue = items.get(position).getRun0stop1();
                                        if (pauseValue == 0) {
                                            int wifiValue = items.get(position).getWifiNot0on1off2();
                                            if (wifiValue == 0) {
                                                wifiValue = 1;
                                            } else if (wifiValue == 1) {
                                                wifiValue = 2;
                                            } else if (wifiValue == 2) {
                                                wifiValue = 0;
                                            }
                                            ContentRepository.get(context).getWifi().updateWifiNot(items.get(position).getId(), wifiValue);
                                            refreshItems();
                                        } else {
                                            ChoiceDialogFactory.createChoiceDialog(context, true, 0).setSimpleData(
                                                    StringUtil.get(context, R.string.notice),
                                                    StringUtil.get(context, R.string.change_run),
                                                    StringUtil.get(context, R.string.confirm)).show();
                                        }
                                    } });

                        // Same running check as wifi. The sound value cycles through four states,
                        // shown as --, vibrate, sound_sori and sound_mute. For example, 3 becomes
                        // 0.
                        final BoundView sound = ViewBinder.bind(context, itemView, R.id.groSound)
                                .setLabel(StringUtil.get(context, R.string.sound_mode))
                                .onClick(new BoundView.ClickListener() {
                                    @Override
                                    public void onClick() {
                                        int pauseValue = items.get(position).getRun0stop1();
                                        if(pauseValue == 0) {
                                            int soundValue = items.get(position).getSoundNot0vib1sound2();
                                            if(soundValue == 0) {
                                                soundValue = 1;
                                            } else if(soundValue == 1) {
                                                soundValue = 2;
                                            } else if(soundValue == 2) {
                                                soundValue = 3;
                                            } else if(soundValue == 3) {
                                                soundValue = 0;
                                            }
                                            ContentRepository.get(context).getWifi().updateSound(items.get(position).getId(), soundValue);
                                            refreshItems();
                                        } else {
                                            ChoiceDialogFactory.createChoiceDialog(context, true, 0).setSimpleData(
                                                StringUtil.get(context, R.string.notice),
                                                StringUtil.get(context, R.string.change_run),
                                                StringUtil.get(context, R.string.confirm)).show();
                                        }
                                    } });
                        // In/out flips between 0 (IN) and 1 (OUT), again only while the record is
                        // running.
                        final BoundView inout = ViewBinder.bind(context, itemView, R.id.groInOut)
                            .onClick(new BoundView.ClickListener() {
                                @Override
                                public void onClick() {
                                    int pauseValue = items.get(position).getRun0stop1();
                                    if(pauseValue == 0) {
                                        int inoutValue = items.get(position).getIn0out1();
                                        if(inoutValue == 0){
                                            inoutValue = 1;
                                        } else if(inoutValue == 1) {
                                            inoutValue = 0;
                                        }
                                        ContentRepository.get(context).getWifi().updateInOut(items.get(position).getId(), inoutValue);
                                        refreshItems();
                                    } else {
                                        ChoiceDialogFactory.createChoiceDialog(context, true, 0).setSimpleData(
                                                StringUtil.get(context, R.string.notice),
                                                StringUtil.get(context, R.string.change_run),
                                                StringUtil.get(context, R.string.confirm)).show();
                                    }
                                } });

                        // Styling follows the run state. A running record shows the sub area, the
                        // ON label and the mode icons. A stopped record hides sub, shows OFF and
                        // uses the off icons. A run value other than 0 or 1 skips both branches,
                        // so these views are not styled here.
                        if(items.get(position).getRun0stop1() == 0) {
                            main.setBackground(R.drawable.main_title_on);
                            sub.show();
                            title.setTextColor(DialogMetrics.get(context).getOnColor());
                            wifi.setTextColor(DialogMetrics.get(context).getOffColor());
                            sound.setTextColor(DialogMetrics.get(context).getOffColor());
                            pause.setIcon(R.drawable.on).setLabel("ON").setTextColor(DialogMetrics.get(context).getColor(4));
                            wifi.setIcon(R.drawable.mode);
                            sound.setIcon(R.drawable.mode);

                        } else if(items.get(position).getRun0stop1() == 1) {
                            main.setBackground(R.drawable.main_title_off);
                            sub.hide();
                            title.setTextColor(DialogMetrics.get(context).getOffColor());
                            pause.setIcon(R.drawable.off).setLabel("OFF").setTextColor(DialogMetrics.get(context).getOffColor());
                            wifi.setIcon(R.drawable.mode_off);
                            sound.setIcon(R.drawable.mode_off);

                        }
                        if(items.get(position).getIn0out1() == 0) {
                            inout.setIcon(R.drawable.main_here_in).setLabel("IN").setTextColor(DialogMetrics.get(context).getColor(1));
                        } else if(items.get(position).getIn0out1() == 1) {
                            inout.setIcon(R.drawable.main_here_out).setLabel("OUT").setTextColor(DialogMetrics.get(context).getColor(1));
                        }
                        if(items.get(position).getWifiNot0on1off2() == 0) {
                            wifi.setText("--");
                        } else if(items.get(position).getWifiNot0on1off2() == 1) {
                            wifi.setText("ON");
                        } else if(items.get(position).getWifiNot0on1off2() == 2) {
                            wifi.setText("OFF");
                        }
                        if(items.get(position).getSoundNot0vib1sound2() == 0) {
                            sound.setText("--");
                        } else if(items.get(position).getSoundNot0vib1sound2() == 1) {
                            sound.setText(StringUtil.get(context, R.string.vibrate));
                        } else if(items.get(position).getSoundNot0vib1sound2() == 2) {
                            sound.setText(StringUtil.get(context, R.string.sound_sori));
                        } else if(items.get(position).getSoundNot0vib1sound2() == 3) {
                            sound.setText(StringUtil.get(context, R.string.sound_mute));
                        }

                        // The font is applied last, after every label and text on the row has been
                        // set.
                        FontProvider.getFontApplier(context)
                            .applyLuckiestAll(title)
                            .applyLuckiestAll(inout)
                            .applyLuckiestAll(pause)
                            .applyLuckiestAll(wifi)
                            .applyLuckiestAll(sound)
                            .applyLuckiestAll(wifi)
                            .applyLuckiestAll(sound);
                    }
                });
        }

    }
}
