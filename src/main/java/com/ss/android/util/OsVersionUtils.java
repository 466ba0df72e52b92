/*
 * Compares the running SDK level with Android 6 (M) and Android 8 (O).
 */
package com.ss.android.util;

import android.os.Build;

public class OsVersionUtils {

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean supportsNotificationChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
