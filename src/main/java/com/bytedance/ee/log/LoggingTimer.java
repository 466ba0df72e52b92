/*
 * Declares a static changeQuickRedirect field and a non-static inner LogAgent class, which needs a
 * LoggingTimer instance to be created.
 */
package com.bytedance.ee.log;

import com.meituan.robust.ChangeQuickRedirect;

public class LoggingTimer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public class LogAgent {
        public ChangeQuickRedirect changeQuickRedirect;
    }
}
