/*
 * Supplies the canonical class name that PatchManager compares field types against when it undoes
 * patches.
 */
package com.bytedance.frankie;

import com.meituan.robust.ChangeQuickRedirect;

public class FlavorUtil {
    public static String getChangeQuickRedirectClassName() {
        return ChangeQuickRedirect.class.getCanonicalName();
    }
}
