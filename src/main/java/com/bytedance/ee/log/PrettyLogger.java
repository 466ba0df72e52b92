/*
 * A BaseLogger subclass that adds only a static changeQuickRedirect field.
 */
package com.bytedance.ee.log;

import com.meituan.robust.ChangeQuickRedirect;

public class PrettyLogger extends BaseLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
}
