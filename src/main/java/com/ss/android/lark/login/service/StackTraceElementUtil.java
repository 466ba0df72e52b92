/*
 * Formats one frame of the current thread's stack as "methodName; className".
 */
package com.ss.android.lark.login.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StackTraceElementUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getCallerMethodInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13602);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // Takes the stack element at index 3; a shorter stack throws, and the catch turns that
            // into an empty string.
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            return stackTraceElement.getMethodName() + "; " + stackTraceElement.getClassName();
        } catch (Exception e) {
            return "";
        }
    }
}
