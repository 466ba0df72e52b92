/*
 * Offers two static print methods whose bodies are empty, so calling them does nothing.
 */
package com.bytedance.crash;

import com.meituan.robust.ChangeQuickRedirect;

public class NpthTraceUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void printCurrentTrace() {
    }

    public static void printTrace(String traceInfo) {
    }

}
