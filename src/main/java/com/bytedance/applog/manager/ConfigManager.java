package com.bytedance.applog.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The event log's settings, kept in its own preferences file.
 */
public class ConfigManager {
    private static final String PREFERENCES_NAME = "applog_stats";

    private final SharedPreferences preferences;

    public ConfigManager(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * How long the A/B config is kept before it is fetched again, in milliseconds: the setting
     * "ab_config_interval", 10 minutes when it is not set.
     */
    public long getAbConfigInterval() {
        return preferences.getLong("ab_config_interval", 600000);
    }
}
