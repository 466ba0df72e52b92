/*
 * Provides a process-wide singleton over one private SharedPreferences file. Reads go straight to
 * that file, while writes are applied in memory at once and saved to disk in the background.
 */
package com.ss.video.rtc.base.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine's cached values (configure, device facts, frame rates) in one SharedPreferences file.
 */
public class RtcPreferences {
    private static final String NAME = "bytertc_preferences";
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance to other threads.
     */
    private static volatile RtcPreferences instance;
    private final SharedPreferences preferences;

    private RtcPreferences(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static RtcPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (RtcPreferences.class) {
                if (instance == null) {
                    // The application context is kept so the singleton holds no Activity, with a
                    // fallback to the given context when it is null.
                    Context app = context.getApplicationContext();
                    instance = new RtcPreferences(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void putInt(String key, int value) {
        // apply() returns without waiting for the disk write, but later reads see the new value
        // immediately.
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
