package com.bytedance.applog.manager;

import android.content.Context;
import android.os.Build;

public class DeviceRegisterParameterFactory {
    private DeviceRegisterParameterFactory() {
    }

    /**
     * Hardware ids (mac, build serial) are read up to Android 9; later systems keep them from apps.
     */
    public static boolean shouldCollectHardwareIds(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
