/*
 * Holds only the static patch redirect field and declares no checks.
 */
package com.ss.android.lark.widget.floatwindow;

import com.meituan.robust.ChangeQuickRedirect;

public class FloatWindowPermissionChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
}
