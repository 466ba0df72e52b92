package com.ss.android.lark.appconfig.globalconfig.helper;

/**
 * One global config value: its key, its value until the server says otherwise, and whether it
 * is fetched with the device id (global) or without.
 */
public class RemoteConfigKey<T> {
    private final String key;
    private final T defaultValue;
    private final boolean isGlobal;
    private final boolean readOnce;

    public RemoteConfigKey(String key, T defaultValue, boolean isGlobal) {
        this(key, defaultValue, isGlobal, false);
    }

    /**
     * @param readOnce the value is read once per process by its users
     */
    public RemoteConfigKey(String key, T defaultValue, boolean isGlobal, boolean readOnce) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.isGlobal = isGlobal;
        this.readOnce = readOnce;
    }

    public String getKey() {
        return key;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public boolean isGlobal() {
        return isGlobal;
    }
}
