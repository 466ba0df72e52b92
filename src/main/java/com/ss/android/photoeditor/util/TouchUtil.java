/*
 * Holds only the static changeQuickRedirect field and declares no methods.
 */
package com.ss.android.photoeditor.util;

import com.meituan.robust.ChangeQuickRedirect;

public class TouchUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
