package com.bytedance.apm.listener;

/**
 * Told of the app's storage use when the disk check runs.
 */
public interface IStorageCheckListener {
    void onStorageCheck(long dataSize, long cacheSize);
}
