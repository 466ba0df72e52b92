/*
 * Declares only the static changeQuickRedirect field and no methods.
 */
package com.bytedance.apm.util;

import com.meituan.robust.ChangeQuickRedirect;

public class PermissionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
