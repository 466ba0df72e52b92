/*
 * Wraps one private SharedPreferences file that a subclass names. Typed getters fall back to null,
 * false, 0 or 0L. Setters write through apply(), which updates memory at once and writes to disk
 * in the background. Objects and lists are stored as JSON strings by fastjson. Reading them back
 * returns null both when the key is absent and when the stored text doesn't parse into the
 * requested class.
 */
package com.ss.android.lark.util.share_preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Typed access to one SharedPreferences file; objects and lists are stored as JSON strings.
 */
public class BaseSP {
    private final SharedPreferences preferences;

    protected BaseSP(Context context, String fileName) {
        this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        // Same as getString(key): null when the key is absent.
        return getString(key, null);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Same result as getLong(key): 0L when the key is absent.
     */
    public long readLong(String key) {
        return getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Stores a String, Boolean, Integer, Long or Float as itself, anything else as JSON.
     */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null value removes the key, so later getters return their defaults.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Values of any other type, such as a Double or a Map, become JSON text. Read them
            // back with getObject, because getString would return the raw JSON.
            editor.putString(key, JSON.toJSONString(value));
        }
        editor.apply();
    }

    public <T> T getObject(String key, Class<T> cls) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> void putList(String key, List<T> list) {
        // A null list passes null to putString, and SharedPreferences treats a null string value
        // as removing the key.
        putString(key, list == null ? null : JSON.toJSONString(list));
    }

    public <T> List<T> getList(String key, Class<T> cls) {
        String json = getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // A stored value that is a JSON object rather than an array fails to parse and comes
            // back as null.
            return JSON.parseArray(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
