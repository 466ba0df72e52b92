/*
 * Finds the current process name and decides from it whether this is the app's main process.
 * getProcessName caches the first non-empty name in a static field. It first matches the current
 * pid against ActivityManager's running processes, and if that finds nothing or throws, it reads
 * /proc/<pid>/cmdline. isMainProcess applies the naming rule in isMainProcessName to that lookup.
 */
package com.ss.android.lark.applink.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ProcessUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Process name shared by all callers; a null or empty value makes the next call run the lookup
     * again.
     */
    private static String processName;

    private ProcessUtils() {
    }

    /**
     * Whether the calling process is the main process.
     */
    public static boolean isMainProcess(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11276);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return isMainProcessName(getProcessName(context));
    }

    public static boolean isMainProcessName(String processName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{processName}, null, changeQuickRedirect, true, 11277);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Processes declared with a name starting with a colon run as package:name, so a colon
        // marks a secondary process. A null or empty name also counts as not main.
        return !TextUtils.isEmpty(processName) && !processName.contains(":");
    }

    public static String getProcessName(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11278);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String processName = ProcessUtils.processName;

        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // Any exception here, such as a null service or a null process list, is caught and the
        // /proc fallback below is used.
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    ProcessUtils.processName = info.processName;
                    return ProcessUtils.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The /proc result is stored even when null; the emptiness check above then lets a later
        // call retry.
        ProcessUtils.processName = getCurProcessNameFromProc();
        return ProcessUtils.processName;
    }


    private static String getCurProcessNameFromProc() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11279);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // The process name is the first NUL-terminated string of /proc/<pid>/cmdline.
            try (java.io.FileInputStream in = new java.io.FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline")) {
                // Reads at most 256 bytes, so a longer command line is cut off. The name ends at
                // the first zero byte or at the end of what was read.
                byte[] buf = new byte[256];
                int len = in.read(buf);
                int end = 0;
                while (end < len && buf[end] != 0) {
                    end++;
                }
                // Example: the bytes of com.example.app followed by a zero byte give
                // com.example.app; a read of -1 or 0 bytes gives null.
                return len > 0 ? new String(buf, 0, end, "UTF-8").trim() : null;
            } catch (java.io.IOException e) {
                return null;
            }
        }
    }
}
