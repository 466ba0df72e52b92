/*
 * Finds the current process name by matching this pid among the activity manager's running
 * processes, and caches only a name found that way. isMainProcess compares that name with the
 * package name.
 */
package com.bytedance.frameworks.baselib.network.http.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * Names the current process (read once from the activity manager) and tells whether it is the
 * app's main process, whose name is the package name.
 */
public class ProcessUtils {
    /**
     * Empty or null means the name has not been found yet.
     */
    private static volatile String processName;

    public static String getProcessName(Context context) {
        String name = processName;
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
            if (infos != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        return processName;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // This fallback is not cached, so later calls retry the lookup; a failure inside the
        // lookup also ends here.
        return context.getApplicationInfo() != null ? context.getApplicationInfo().processName : null;
    }

    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        // For example, package com.example running in process com.example:push gives false.
        return name != null && name.equals(context.getPackageName());
    }
}
