package com.ss.android.lark.appconfig.globalconfig.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.lark.appconfig.AppConfigModule;

/**
 * Shared preferences where fetched global config values are kept: one file for the values
 * fetched with the device id (global), one for those fetched without.
 */
public class Sp {
    private static volatile Sp sGlobal;
    private static volatile Sp sLocal;

    private final String name;

    private Sp(String name) {
        this.name = name;
    }

    public static Sp getGlobalInstance() {
        if (sGlobal == null) {
            synchronized (Sp.class) {
                if (sGlobal == null) {
                    sGlobal = new Sp("app_global_config_global");
                }
            }
        }
        return sGlobal;
    }

    public static Sp getLocalInstance() {
        if (sLocal == null) {
            synchronized (Sp.class) {
                if (sLocal == null) {
                    sLocal = new Sp("app_global_config_local");
                }
            }
        }
        return sLocal;
    }

    private SharedPreferences prefs() {
        return AppConfigModule.getDependency().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Stores booleans, numbers and strings as themselves, anything else as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
