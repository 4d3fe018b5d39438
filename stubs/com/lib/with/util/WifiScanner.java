package com.lib.with.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): Wi-Fi access point scan
 * over WifiManager.startScan() and getScanResults(). Both forms take (cachedOnly, maxCount):
 * cachedOnly skips asking for a new scan; at most maxCount access points, strongest first, are
 * handed to the callback on the main thread.
 */
public final class WifiScanner
{
	private final Context context;
	private final boolean cachedOnly;
	private final int maxCount;

	private WifiScanner(Context context, boolean cachedOnly, int maxCount)
	{
		this.context = context.getApplicationContext();
		this.cachedOnly = cachedOnly;
		this.maxCount = maxCount;
	}

	public static Scanner create(Context c, boolean cachedOnly, int maxCount)
	{
		return new Scanner(new WifiScanner(c, cachedOnly, maxCount));
	}

	public static ScanCallbacks scan(Context c, boolean cachedOnly, int maxCount)
	{
		return new ScanCallbacks(new WifiScanner(c, cachedOnly, maxCount));
	}

	/** Scans, then runs done on the main thread with the results. */
	private void run(final Done done)
	{
		final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (!cachedOnly)
		{
			wifi.startScan();
		}
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				List<android.net.wifi.ScanResult> found = new ArrayList<>(wifi.getScanResults());
				Collections.sort(found, new Comparator<android.net.wifi.ScanResult>()
				{
					@Override
					public int compare(android.net.wifi.ScanResult a, android.net.wifi.ScanResult b)
					{
						return Integer.compare(b.level, a.level);
					}
				});
				ArrayList<ScanResult> list = new ArrayList<>();
				for (int i = 0; i < found.size() && i < maxCount; i++)
				{
					list.add(new ScanResult(found.get(i).BSSID));
				}
				done.onDone(list);
			}
		});
	}

	private interface Done
	{
		void onDone(ArrayList<ScanResult> list);
	}

	/** One access point found. */
	public static class ScanItem
	{
		private final String bssid;

		private ScanItem(String bssid)
		{
			this.bssid = bssid;
		}

		/** The access point's MAC address. */
		public String getBssid()
		{
			return bssid;
		}
	}

	public static class ScanResult extends ScanItem
	{
		private ScanResult(String bssid)
		{
			super(bssid);
		}
	}

	public static class Scanner
	{
		public interface ScanListener
		{
			/** who: the number of access points in the list. */
			void onScanned(ArrayList<ScanItem> list, int who);
		}

		private final WifiScanner scanner;

		private Scanner(WifiScanner scanner)
		{
			this.scanner = scanner;
		}

		public void scan(final ScanListener l)
		{
			scanner.run(new Done()
			{
				@Override
				public void onDone(ArrayList<ScanResult> list)
				{
					l.onScanned(new ArrayList<ScanItem>(list), list.size());
				}
			});
		}
	}

	public static class ScanCallbacks
	{
		public interface ScanCallback
		{
			void onResult(ArrayList<ScanResult> results, int size);
		}

		private final WifiScanner scanner;

		private ScanCallbacks(WifiScanner scanner)
		{
			this.scanner = scanner;
		}

		public void start(final ScanCallback cb)
		{
			scanner.run(new Done()
			{
				@Override
				public void onDone(ArrayList<ScanResult> list)
				{
					cb.onResult(list, list.size());
				}
			});
		}
	}
}
