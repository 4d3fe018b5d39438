package com.comm.fire;

import android.content.Context;

import com.base.data.ResultData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stand-in for the app's Firebase FAQ store (the Firebase back end can't be had here): keeps the
 * FAQ rows added with addFaqItem in memory for the whole process, one row per group and number in
 * the order first added, and hands them to load(...) and getItems().
 */
public class FireStore
{
	private static final LinkedHashMap<String, ResultData.ResultItem> ROWS = new LinkedHashMap<String, ResultData.ResultItem>();

	private FireStore()
	{
	}

	public static FireStoreQuery with(Context context)
	{
		return new FireStoreQuery();
	}

	public static FireStoreQuery getInstance(Context context)
	{
		return with(context);
	}

	public static class FireStoreQuery
	{
		/**
		 * Adding the same group and number again replaces that row, as a stored document would be.
		 */
		public void addFaqItem(int group, int number, String title, String detail, String answer)
		{
			synchronized (ROWS)
			{
				ROWS.put(group + "/" + number, new ResultData.ResultItem(title, detail, answer));
			}
		} //addFaqItem()

		public ArrayList<ResultData.ResultItem> getItems()
		{
			synchronized (ROWS)
			{
				return new ArrayList<ResultData.ResultItem>(ROWS.values());
			}
		} //getItems()

		/**
		 * The rows are at hand, so the listener hears them at once (rtCode 0).
		 */
		public void load(FireStoreListener listener)
		{
			listener.onLoaded(0, getItems());
		}

		public interface FireStoreListener
		{
			void onLoaded(int rtCode, ArrayList<ResultData.ResultItem> items);
		}
	}
}
