/*
 * Works out the current process's name once and caches it in a static field. It tries
 * Application.getProcessName on Android P and later, then the ActivityManager's running-process
 * list matched by pid, and finally the package name. isInMainProcess and getProcessNamePort both
 * derive their answers from that cached name.
 */
package com.ss.lark.signinsdk.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Which process of the app the SDK runs in.
 */
public class ProcessUtil {
    /**
     * Only a non-null name short-circuits later calls, so a lookup that found nothing is repeated
     * next time.
     */
    private static String sProcessName;

    public static String getProcessName(Context context) {
        if (sProcessName != null) {
            return sProcessName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        if (name == null && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        // Last resort; this makes the caller count as the main process.
        if (name == null && context != null) {
            name = context.getPackageName();
        }
        sProcessName = name;
        return name;
    }

    /**
     * The main process is the one named after the package.
     */
    public static boolean isInMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = getProcessName(context);
        // A name that could not be found at all also counts as the main process.
        return name == null || name.equals(context.getPackageName());
    }

    /**
     * The part of the process name after ':' ("push" for "pkg:push"), or "" in the main process.
     */
    public static String getProcessNamePort(Context context) {
        String name = getProcessName(context);
        if (name == null) {
            return "";
        }
        int index = name.indexOf(':');
        // Example: "pkg:push" has ':' at index 3, so substring(4) gives "push"; a name without ':'
        // gives "".
        return index < 0 ? "" : name.substring(index + 1);
    }
}
