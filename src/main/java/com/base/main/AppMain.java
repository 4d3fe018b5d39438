/*
 * Runs the shared startup tasks when the process starts, then checks alarms only when alarms are
 * enabled, printing and swallowing any Error thrown.
 */
package com.base.main;

import android.app.Application;

import com.base.cont.SessionHelper;
import com.comm.init.AppInitializer;
import com.comm.receiver.ReceiverAlarm;

public class AppMain extends Application
{
	@Override public void onCreate()
	{
		super.onCreate();
		AppInitializer.getTask(this).runStartupTasks();

		try
		{
			if (SessionHelper.ALARM_ENABLED) {ReceiverAlarm.checkAlarms(getApplicationContext());}
		}
		catch(Error ignored) {ignored.printStackTrace();}

	} //onCreate()

} //AppMain
