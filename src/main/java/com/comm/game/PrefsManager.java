/*
 * Exposes generic int and boolean reads and writes on one PrefsBase instance. That instance is
 * made on the first getStore call with that call's context and reused afterwards, so contexts
 * passed later are ignored. Each getter passes the caller's default through to the base read.
 */
package com.comm.game;

import android.content.Context;

import com.lib.base.cont.PrefsBase;

public class PrefsManager
{
	private static PrefsManager instance = null;
	private static PrefsStore store = null;

	private PrefsManager() {}

	private PrefsStore createStore(Context context) {
		return new PrefsStore(context);
	}

	public static PrefsStore getStore(Context context) {
		if (instance == null) instance = new PrefsManager();
		if (store == null) store = instance.createStore(context);
		return store;
	}

	public class PrefsStore extends PrefsBase
	{
		private PrefsStore(Context context) {
			super(context);
		}

		public int getInt(String key, int defaultValue) {
			return readInt(key, defaultValue);
		}

		public boolean getBoolean(String key, boolean defaultValue) {
			return readBoolean(key, defaultValue);
		}

		public void putInt(String key, int value) {
			writeInt(key, value);
		}

		public void putBoolean(String key, boolean value) {
			writeBoolean(key, value);
		}
	}
}
