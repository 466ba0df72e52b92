/*
 * Holds only a static changeQuickRedirect field and has no behavior of its own.
 */
package com.bytedance.ee.bear.performance.monitor;

import com.meituan.robust.ChangeQuickRedirect;

public class MethodMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
}
