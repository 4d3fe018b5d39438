/*
 * Listens for package replacement, boot completion and power connection broadcasts and only logs
 * each one. A separate ExportHelper session is built from the same intent for each of the three
 * events. Each listener writes its own log message, and none schedules alarms or starts services.
 */
package com.comm.receiver;

import android.content.Context;
import android.content.Intent;

import com.lib.fram.receiver.BaseExportReceiver;
import com.lib.fram.receiver.ExportHelper;
import com.lib.with.util.LogUtil;
import com.lib.with.util.ReceiverInfo;

public class ReceiverExport extends BaseExportReceiver {

    @Override
    public void onReceiveIntent(Context context, Intent intent) {
        // All three sessions are created on every received intent; ExportHelper decides which
        // listener runs for a given broadcast.
        ExportHelper.of(context, intent).onPackageReplaced(new ExportHelper.Session.Listener(){
            @Override
            public void onReceive(Context context, ReceiverInfo.Data data) {
                LogUtil.log("ReceiverExport", "forPackage_replaced_My");
            }
        });
        ExportHelper.of(context, intent).onBootCompleted(new ExportHelper.Session.Listener(){
            @Override
            public void onReceive(Context context, ReceiverInfo.Data data) {
                LogUtil.log("ReceiverExport", "forBoot_completed");
            }
        });
        ExportHelper.of(context, intent).onPowerConnected(new ExportHelper.Session.Listener(){
            @Override
            public void onReceive(Context context, ReceiverInfo.Data data) {
                LogUtil.log("ReceiverExport", "forPower_connected");
            }
        });
    }

}
