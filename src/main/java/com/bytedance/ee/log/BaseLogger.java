/*
 * Abstract base for ILogger implementations that adds only a changeQuickRedirect field.
 */
package com.bytedance.ee.log;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseLogger implements ILogger {
    public static ChangeQuickRedirect changeQuickRedirect;
}
