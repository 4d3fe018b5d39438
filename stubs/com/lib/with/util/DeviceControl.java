package com.lib.with.util;

import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

/** Stand-in for the maker's library com.lib (not served by any registry): switches the Wi-Fi radio and the ringer mode. */
public final class DeviceControl
{
	private final Context context;

	private DeviceControl(Context context)
	{
		this.context = context.getApplicationContext();
	}

	public static DeviceControl get(Context c)
	{
		return new DeviceControl(c);
	}

	/** Whether the system accepted the switch. */
	public boolean setWifiEnabled(boolean on)
	{
		return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(on);
	}

	/** 1 vibrate, 2 sound, 3 silent; other modes change nothing and give false. False also when the system refuses (no do-not-disturb access). */
	public boolean setSoundMode(int mode)
	{
		int ringer = mode == 1 ? AudioManager.RINGER_MODE_VIBRATE : mode == 2 ? AudioManager.RINGER_MODE_NORMAL
				: mode == 3 ? AudioManager.RINGER_MODE_SILENT : -1;
		if (ringer < 0)
		{
			return false;
		}
		try
		{
			((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(ringer);
			return true;
		}
		catch (SecurityException e)
		{
			return false;
		}
	}
}
