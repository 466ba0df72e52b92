/*
 * Classifies the current Android process by the name ProcessUtil returns: a name with no colon is
 * the main process, one ending in ":push" is the push process, and one containing ":pushservice"
 * is the push-service process. An empty or null name makes every check return false.
 */
package com.norriren.meeting.integrator.util;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.ProcessUtil;

public class ProcessJudge {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isMainProcess(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9945);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isMainProcess = true;
        String processName = ProcessUtil.getProcessName(context);
        // Android names secondary processes "package:suffix", so any colon rules out the main
        // process.
        if (TextUtils.isEmpty(processName) || processName.indexOf(":") != -1) {
            isMainProcess = false;
        }
        return isMainProcess;
    }

    public static boolean isPushProcess(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9946);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isPushProcess = true;
        String processName = ProcessUtil.getProcessName(context);
        // endsWith means "app:push" matches while "app:pushservice" does not, so for these names
        // the two push checks do not overlap.
        if (TextUtils.isEmpty(processName) || !processName.endsWith(":push")) {
            isPushProcess = false;
        }
        return isPushProcess;
    }

    public static boolean isPushServiceProcess(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9947);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isPushServiceProcess = true;
        String processName = ProcessUtil.getProcessName(context);
        // contains rather than endsWith, so a name such as "app:pushservice2" also counts as the
        // push-service process.
        if (TextUtils.isEmpty(processName) || !processName.contains(":pushservice")) {
            isPushServiceProcess = false;
        }
        return isPushServiceProcess;
    }
}
