/*
 * Holds only a patch hook field; the class has no other behavior.
 */
package com.ss.android.push.daemon;

import com.meituan.robust.ChangeQuickRedirect;

public class PackageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
