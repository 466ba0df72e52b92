/*
 * Answers three questions about the running app from a Context: whether the application is flagged
 * debuggable, whether its package name ends in ".debug", and which SIM operator name the telephony
 * service reports.
 */
package com.ss.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DevEnvUtil {
    public static ChangeQuickRedirect changeQuickRedirect;


    public static boolean isDebuggable(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25147);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        // Tests the debuggable bit in the application's flags. Context must be non-null here,
        // unlike in the two methods below.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugPackage(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25148);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        // A null context counts as not a debug package.
        return context != null && context.getPackageName().endsWith(".debug");
    }

    public static String getSimOperator(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25150);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // A null context gives the empty string; otherwise the name comes straight from
        // TelephonyManager.
        return context != null ? ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName() : "";
    }
}
