package com.bytedance.crash;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Told of each crash after npth has written it to disk.
 */
public interface ICrashCallback {
    void onCrash(@NonNull CrashType crashType, @Nullable String filePath, @Nullable Thread thread);
}
