package com.ss.android.ugc.effectmanager.common.listener;

/**
 * Key-value cache of channel responses as text.
 */
public interface ICache {
    String read(String key);

    void write(String key, String value);

    void remove(String key);
}
