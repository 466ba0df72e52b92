/*
 * Holds one static TimeCollector, built with the argument 10 when the class loads.
 */
package com.bytedance.ee.log;

import com.meituan.robust.ChangeQuickRedirect;

public class TimeTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static TimeCollector timeCollector = new TimeCollector(10);
}
