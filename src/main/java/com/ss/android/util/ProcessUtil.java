package com.ss.android.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * The current process: its name, the suffix after ':' (empty in the main process) and whether it
 * is the main process (named after the package).
 */
public class ProcessUtil {
    private static volatile String processName;

    public static String getProcessName(Context context) {
        String name = processName;
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = manager == null ? null : manager.getRunningAppProcesses();
            if (infos != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = readCmdline();
        }
        if (TextUtils.isEmpty(name) && context != null) {
            name = context.getPackageName();
        }
        processName = name;
        return name;
    }

    public static String getCurProcessName(Context context) {
        return getProcessName(context);
    }

    /**
     * The part after ':' of the process name ("push" for "pkg:push"), "" for the main process.
     */
    public static String getProcessSuffix(Context context) {
        String name = getProcessName(context);
        if (name == null) {
            return "";
        }
        int index = name.indexOf(':');
        return index < 0 ? "" : name.substring(index + 1);
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        return context != null && name != null && name.equals(context.getPackageName());
    }

    private static String readCmdline() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline")))) {
            String line = reader.readLine();
            return line == null ? null : line.trim().replace("\u0000", "");
        } catch (Exception e) {
            return null;
        }
    }
}
