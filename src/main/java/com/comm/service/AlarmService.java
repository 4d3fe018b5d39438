/*
 * Runs as a foreground service that scans nearby access points and raises alarms for stored Wi-Fi
 * records. onStartService posts the foreground notification, returns when the repository has no
 * running records, and otherwise calls checkScanResults. The scan callback makes two passes. In
 * the first, a running record whose MAC list matches a scanned BSSID either alarms at once (mode
 * 0) or stores 1 as its outMany count (mode 1). In the second, each record from findOutMany counts
 * the scans in which it is absent and alarms once that count is above 3. showAlarmNotification
 * changes Wi-Fi and sound settings for the record and posts a notification only if one of those
 * changes reports success.
 */
package com.comm.service;

import android.content.Context;
import android.content.Intent;

import com.base.cont.ContentRepository;
import com.base.cont.SessionHelper;
import com.base.data.WifiStore;
import com.base.main.MainAct;
import com.lib.fram.service.BaseService;
import com.lib.with.ctil.StringSplitter;
import com.lib.with.util.DeviceControl;
import com.lib.with.util.LogUtil;
import com.lib.with.util.StringMatcher;
import com.lib.with.util.StringUtil;
import com.lib.with.util.WifiScanner;
import com.lib.with.vtil.NotificationHelper;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class AlarmService extends BaseService {

    @Override
    public Context getServiceContext() {
        return this;
    }

    @Override
    public void onStartService(Intent intent) {
        //포그라운드 노티피케이션 실행하기
        NotificationHelper.Builder build = NotificationHelper.create(context, R.mipmap.ic_launcher, MainAct.class).buildForeground();
        // The foreground notification is posted before the running-record check, so it is shown
        // even on a start that ends without a scan.
        startForeground(build.getId(), build.getNotification());

        // With no running records the whole scan is skipped, so "out" records are not checked on this
        // start either.
        if (ContentRepository.get(context).getWifiTable().findRunning().size() == 0) {
            // 설정된 와이파이가 없으면 처리하지 않는다.
            return;
        }

        // 스캔한다.
        checkScanResults();
    }


    @Override
    public void onClose() {
        LogUtil.log("AlarmService", "CloseService");
    }

    @Override
    public int getInterval() {
        return 1;
    }

    /**
     * scan 을 하고, scanning 결과를 가져와서 알람 여부를 판단한다.
     */
    private void checkScanResults() {
        // In debug sessions, test data is inserted before every scan, so the lists read in the
        // callback include it.
        if ( SessionHelper.isDebug )        {
            ContentRepository.get(context).getTestStore().insertTestData();
        }
        /**
         * AccessPoint 스캔 리스트를 가져온다.
         */
        WifiScanner.create(context, false, 10).scan(new WifiScanner.Scanner.ScanListener() {
            // A null result list skips both passes, but stopWork is still called at the end.
            @Override
            public void onScanned(ArrayList<WifiScanner.ScanItem> resultList, int who) {
                if (resultList != null) {
                    // Running records are read again inside the callback, so the state at the end
                    // of the scan is used rather than the state at service start.
                    ArrayList<WifiStore.WifiRecord> inList = ContentRepository.get(context).getWifiTable().findRunning();             //in 와이파이 가져오기
                    for (int i = 0; i < inList.size(); i++) {

                        for (int j = 0; j < resultList.size(); j++) {
                            // The record's MAC string is split into candidates, and each candidate
                            // is compared with the scanned BSSID through StringMatcher.matches.
                            // The split is repeated for every scanned item.
                            ArrayList<String> comList = StringSplitter.of(inList.get(i).getMacCom()).toList(); //mac 가져오기
                            boolean found = false;
                            for (int k = 0; k < comList.size(); k++) {
                                if (StringMatcher.matches(resultList.get(j).getBssid(), comList.get(k))) {
                                    found = true;

                                    // Only modes 0 and 1 act. A matched record with any other mode
                                    // is marked found but neither alarms nor updates.
                                    if (inList.get(i).getIn0out1() == 0) {
                                        /**
                                         * mode 가 in 을 확인하는 것일때, 알람을 울린다.
                                         */
                                        showAlarmNotification(inList.get(i));
                                    } else if (inList.get(i).getIn0out1() == 1) {
                                        /**
                                         * mode 가 not 을 확인하는 것 일때, 카운트를 1 로 저장한다.
                                         */
                                        ContentRepository.get(context).getWifiTable().updateOutMany(inList.get(i).getId(), 1);
                                    }
                                    // Stopping at the first matching MAC, together with the found
                                    // check below, means a record alarms or updates at most once
                                    // per scan, even when several of its MACs are in range.
                                    break;
                                }
                            }

                            if (found) {//찾으면 빠져나간다.
                                break;
                            }
                        }
                    }

                    // Counts are written through updateOutMany while this list is held, so each
                    // record's getOutMany is the value read when the list was loaded.
                    ArrayList<WifiStore.WifiRecord> outList = ContentRepository.get(context).getWifiTable().findOutMany(); //out 와이파이 가져오기
                    for (int i = 0; i < outList.size(); i++) {

                        boolean found = false;
                        for (int j = 0; j < resultList.size(); j++) {
                            ArrayList<String> comList = StringSplitter.of(outList.get(i).getMacCom()).toList(); //mac 가져오기
                            for (int k = 0; k < comList.size(); k++) {
                                if (StringMatcher.matches(resultList.get(j).getBssid(), comList.get(k))) {
                                    found = true;
                                    break;
                                }
                            }

                            if (found) { //찾았으므로, 빠져나간다.
                                break;
                            }
                        }

                        // An out record that is absent and already has an outMany above 3 alarms
                        // and resets. The watch starts at 1 when the record is seen, three absent
                        // scans raise the count to 4 and the fourth one alarms and resets it to 0.
                        // A record that is found leaves its count unchanged here.
                        if (!found) {
                            if (outList.get(i).getOutMany() > 3) {
                                showAlarmNotification(outList.get(i));

                                //알람보냈으므로, n_out_many 카운트 리셋
                                ContentRepository.get(context).getWifiTable().updateOutMany(outList.get(i).getId(), 0);
                            } else {
                                // The new count is the loaded value plus one. For example, a
                                // stored 2 becomes 3, and the next absent scan stores 4.
                                ContentRepository.get(context).getWifiTable().updateOutMany(outList.get(i).getId(), outList.get(i).getOutMany() + 1);
                            }
                        }
                    }
                }

                stopWork();
            }
        });
    }

    /**
     * Each successful setting change appends its label to the message. For example, Wi-Fi code 2
     * and sound code 1, both succeeding, give "Wi-Fi OFF" followed by two spaces and the vibrate
     * string. If Wi-Fi is left unchanged, the message starts with the two spaces. Codes other than
     * 1 and 2 for Wi-Fi, or 1 to 3 for sound, change nothing.
     */
    private void showAlarmNotification(WifiStore.WifiRecord rec) {
        boolean shouldNotify = false;
        String message = "";

        if (rec.getWifiNot0on1off2() == 1) {
            if (DeviceControl.get(context).setWifiEnabled(true)) {

                message += "Wi-Fi ON";
                shouldNotify = true;
            }
        }
        else if(rec.getWifiNot0on1off2() == 2) {
            if ( DeviceControl.get(context).setWifiEnabled(false) ) {
                message += "Wi-Fi OFF";
                shouldNotify = true;
            }
        }

        if (rec.getSoundNot0vib1sound2() != 0) {
            /**
             * 진동 또는 소리가 되는지 체크한다.
             */
            if (rec.getSoundNot0vib1sound2() == 1) {
                // Sound codes 1, 2 and 3 are passed straight to setSoundMode. A label is added
                // only when that call returns true.
                if (DeviceControl.get(context).setSoundMode(1)) {
                    message = message + "  " + StringUtil.getString(context, R.string.vibrate);
                    shouldNotify = true;
                }
            } else if (rec.getSoundNot0vib1sound2() == 2) {
                if (DeviceControl.get(context).setSoundMode(2)) {
                    message = message + "  " + StringUtil.getString(context, R.string.sound_sori);
                    shouldNotify = true;
                }
            } else if (rec.getSoundNot0vib1sound2() == 3) {
                if (DeviceControl.get(context).setSoundMode(3)) {
                    message = message + "  " + StringUtil.getString(context, R.string.sound_mute);
                    shouldNotify = true;
                }
            }
        }

        if (shouldNotify) {
            // The record id is passed to show, so notifications for different records carry
            // different ids.
            NotificationHelper.create(context, R.mipmap.ic_launcher, MainAct.class).setContent("1", "Wi-Fi Check", " - " + rec.getName(), message).show(rec.getId());
        }
    }
}
