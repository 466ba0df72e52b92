package com.ss.android.lark.appconfig.globalconfig;

import android.support.annotation.Nullable;

import com.ss.android.lark.appconfig.globalconfig.listener.OnGlobalConfigDataChangeListener;

/**
 * One set of global config values: fetched from the server, read by key.
 */
public interface IGlobalConfigDataProvider {
    void fetchConfig();

    /** Told once when the first fetch finishes (at once when it already has). */
    void addDataChangeListener(@Nullable OnGlobalConfigDataChangeListener listener);

    @Nullable
    <T> T getConfig(String key, @Nullable T defaultValue);
}
