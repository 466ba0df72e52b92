package com.ss.android.ttve.utils;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds only the patch redirect field and declares no methods.
 */
public class TEStringUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
