/*
 * Holds a private static tracing flag that starts out false.
 */
package com.norriren.meeting.integrator.util;

import com.meituan.robust.ChangeQuickRedirect;

public class TraceUtil {

    private static boolean traceEnabled = false;
    public static ChangeQuickRedirect changeQuickRedirect;

}
