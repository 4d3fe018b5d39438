/*
 * Persists the talk mode as a single int in preferences through PrefStore. The mode is read with a
 * default of 1, and cycleMode moves it through 0, 1 and 2. getInstance lazily creates one holder,
 * then returns a new store for the given context on every call. State is shared only through the
 * stored value.
 */
package com.brivodor.setting;

import android.content.Context;

import com.lib.base.cont.PrefStore;

public class TalkSettingsHolder {
    private TalkSettingsHolder() {
    }

    private static TalkSettingsHolder instance;

    public class TalkSettingsStore extends PrefStore {
        private TalkSettingsStore(Context context) {
            super(context);
        }

        public int getMode() {
            // Returns 1 when nothing has been stored yet, so a fresh install starts in the mode
            // TalkItemView labels "많음".
            return getInt("talkNot0much1little2", 1);
        }

        public void setMode(int value) {
            putInt("talkNot0much1little2", value);
        }

        // Advances the mode by one and wraps back to 0 after 2.
        public void cycleMode() {
            setMode(getMode() + 1);
            // The incremented value is written first and then read back. Starting from 2, the
            // value 3 is stored briefly before being replaced by 0. An out-of-range stored 5
            // likewise becomes 0.
            if (getMode() > 2) {
                setMode(0);
            }
        }

    }

    /**
     * TalkSettingsStore is a non-static inner class, so it can only be constructed through a
     * holder instance. That is why the static getInstance goes through this method.
     */
    private TalkSettingsStore createStore(Context context) {
        return new TalkSettingsStore(context);
    }

    public static TalkSettingsStore getInstance(Context context) {
        if (instance == null) {
            instance = new TalkSettingsHolder();
        }
        return instance.createStore(context);
    }
}
