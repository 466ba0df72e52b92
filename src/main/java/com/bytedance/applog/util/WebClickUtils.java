/*
 * Declares a class whose only member is a static Robust ChangeQuickRedirect field.
 */
package com.bytedance.applog.util;

import com.meituan.robust.ChangeQuickRedirect;

public class WebClickUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
