/*
 * Looks up the current process's name by matching its pid against the system's list of running
 * processes, and caches the first name found for later calls.
 */
package com.bytedance.platform.godzilla.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Finds the name of the current process.
 */
public class ProcessHelper {
    /**
     * Only a found name is cached; a failed lookup returns null, and the next call asks the system
     * again.
     */
    private static volatile String processName;

    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    processName = info.processName;
                    return processName;
                }
            }
        }
        return null;
    }
}
