package com.bytedance.crash.util;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;

import android.content.Context;

/**
 * The current process's name, and whether it is the main one (named as the package).
 */
public class App {
    public static String getCurrentProcessName(Context context) {
        return context == null ? null : ProcessUtils.getProcessName(context);
    }

    public static boolean isMainProcess(Context context) {
        return context != null && ProcessUtils.isMainProcess(context);
    }
}
