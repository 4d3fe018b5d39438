package com.lib.with.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/** Stand-in for the maker's library com.lib (not served by any registry): network state over ConnectivityManager and WifiManager. */
public final class NetworkUtil
{
	private final Context context;

	private NetworkUtil(Context context)
	{
		this.context = context.getApplicationContext();
	}

	public static NetworkUtil getInstance(Context c)
	{
		return new NetworkUtil(c);
	}

	/** An active network is connected. */
	public boolean isConnected()
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The Wi-Fi radio is on. */
	public boolean isWifiEnabled()
	{
		return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
	}

	public Intent getWifiSettingsIntent(Context c)
	{
		return new Intent(Settings.ACTION_WIFI_SETTINGS);
	}
}
