package com.comm.fire;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.base.cont.ContentRepository;
import com.base.data.FeedbackData;

import java.util.ArrayList;

/**
 * Stand-in for the app's Firebase event and feedback sender (the Firebase back end can't be had
 * here): events are written to android.util.Log; feedback is stored in the app's feedback table
 * (DFeedbackEty) and reported as sent, with the stored rows.
 */
public class EventTracker
{
	private EventTracker()
	{
	}

	public static FeedbackBuilder with(Context context)
	{
		return new FeedbackBuilder(context);
	}

	public static FeedbackBuilder getInstance(Context context)
	{
		return with(context);
	}

	public static class FeedbackBuilder
	{
		private final Context context;

		private FeedbackBuilder(Context context)
		{
			this.context = context;
		}

		public void logEvent(String name, String value, Bundle extra)
		{
			Log.d(FireClient.TAG, name + " " + value);
		}

		/**
		 * Stores the opinion (card) with its body as one feedback row of type "Opinion".
		 */
		public void sendFeedback(String card, String body, FeedbackCallback callback)
		{
			FeedbackData.FeedbackTable table = ContentRepository.get(context).getFeedbackTable();
			table.insert("Opinion", "", card, body);
			callback.onComplete(true, 0, table.getAll());
		} //sendFeedback()

		public interface FeedbackCallback
		{
			void onComplete(boolean success, int rtCode, ArrayList<FeedbackData.FeedbackItem> items);
		}
	}
}
