/*
 * Holds a static initialized flag, false by default, and a changeQuickRedirect field.
 */
package com.bytedance.ee.bear.performance.monitor;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * process util
 */
public class ProcessUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean initialized;
}
