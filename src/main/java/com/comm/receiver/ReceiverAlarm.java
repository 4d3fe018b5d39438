/*
 * Keeps two repeating alarms for this receiver and reacts when they fire. startAlarms and
 * checkAlarms schedule the SEC alarm under REQUEST_CODE_SEC and the Hour alarm under
 * REQUEST_CODE_HOUR. Each reads its first delay and repeat from preferences, defaulting to 1 and
 * 60 or to 1 and 3600. When the Hour alarm fires, the SEC alarm is scheduled again; any other
 * delivery starts AlarmService.
 */
package com.comm.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.comm.game.PrefsManager;
import com.comm.service.AlarmService;
import com.lib.fram.receiver.AlarmScheduler;
import com.lib.fram.receiver.BaseAlarmReceiver;
import com.lib.fram.receiver.ReceiverHelper;
import com.lib.with.util.LogUtil;
import com.lib.with.util.ReceiverInfo;

public class ReceiverAlarm extends BaseAlarmReceiver {

    /**
     * The request codes tell the two alarms apart when one fires; onReceiveIntent branches on
     * them.
     */
    public static final int REQUEST_CODE_SEC = 512357552;
    public static final int REQUEST_CODE_HOUR = 112357552;
    /**
     * Preference keys read on every scheduling call, so a changed value applies the next time that
     * alarm is scheduled.
     */
    public static final String KEY_SEC_FIRST_DELAY = "SEC_FirstDelay";
    public static final String KEY_SEC_REPEAT = "SEC_Repeat";
    public static final String KEY_HOUR_FIRST_DELAY = "Hour_FirstDelay";
    public static final String KEY_HOUR_REPEAT = "Hour_Repeat";

    /**
     * Cancels each alarm before scheduling it. With withHourAlarm false only the SEC alarm is
     * touched, which lets the Hour alarm's own firing restart the SEC alarm without rescheduling
     * itself.
     */
    public static void startAlarms(Context context, boolean withHourAlarm) {
        AlarmScheduler.get(context, ReceiverAlarm.class, REQUEST_CODE_SEC).cancel();
        AlarmScheduler.get(context, ReceiverAlarm.class, REQUEST_CODE_SEC)
                .schedule(PrefsManager.getStore(context).getInt(KEY_SEC_FIRST_DELAY, 1), PrefsManager.getStore(context).getInt(KEY_SEC_REPEAT, 60));
        if (withHourAlarm) {
            AlarmScheduler.get(context, ReceiverAlarm.class, REQUEST_CODE_HOUR).cancel();
            AlarmScheduler.get(context, ReceiverAlarm.class, REQUEST_CODE_HOUR)
                    .schedule(PrefsManager.getStore(context).getInt(KEY_HOUR_FIRST_DELAY, 1), PrefsManager.getStore(context).getInt(KEY_HOUR_REPEAT, 3600));
        }
    }

    /**
     * Unlike startAlarms this never cancels: an alarm is scheduled only when isAlive reports it
     * gone, and a running one keeps its current timing.
     */
    public static void checkAlarms(Context context) {
        AlarmScheduler alarm;
        if (AlarmScheduler.get(context, ReceiverAlarm.class, REQUEST_CODE_SEC).isAlive())
            LogUtil.log("AppMain - Alarm Check", "isAlive");
        else {
            alarm = AlarmScheduler.get(context, ReceiverAlarm.class, REQUEST_CODE_SEC);
            alarm.schedule(PrefsManager.getStore(context).getInt(KEY_SEC_FIRST_DELAY, 1), PrefsManager.getStore(context).getInt(KEY_SEC_REPEAT, 60));
            LogUtil.log("AppMain - Alarm Check", "dead - restart Alarm");
        }
        if (AlarmScheduler.get(context, ReceiverAlarm.class, REQUEST_CODE_HOUR).isAlive())
            LogUtil.log("AppMain - Hour_FirstDelay Alarm Check", "isAlive");
        else {
            alarm = AlarmScheduler.get(context, ReceiverAlarm.class, REQUEST_CODE_HOUR);
            alarm.schedule(PrefsManager.getStore(context).getInt(KEY_HOUR_FIRST_DELAY, 1), PrefsManager.getStore(context).getInt(KEY_HOUR_REPEAT, 3600));
            LogUtil.log("AppMain - Hour_FirstDelay Alarm Check", "dead - restart Alarm");
        }
    }

    @Override
    public void onReceiveIntent(Context context, Intent intent) {
        ReceiverHelper.of(context, intent).handle(new ReceiverHelper.Session.Listener(){
			@Override
			public void onReceive(Context context, ReceiverInfo.Data data) {
                try {
                    // Missing data gives request 0, which matches neither code and so starts the
                    // service.
                    int request = (data != null) ? data.getRequestCode() : 0;
                    if (request == ReceiverAlarm.REQUEST_CODE_HOUR) {
                        ReceiverAlarm.startAlarms(context, false);
                    } else {
                        // From Android O, background apps may not start ordinary services, so
                        // startForegroundService is used there; the service must then call
                        // startForeground promptly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(new Intent(context, AlarmService.class));
                        } else {
                            context.startService(new Intent(context, AlarmService.class));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on every delivery, even after a caught exception; the UId extra reads as 0
                // when absent.
                LogUtil.log("Alarm onReceive", "IT_Tick: ", (data != null) ? data.getIntent().getIntExtra("UId", 0) : 0);
			}
		});
    }

}
