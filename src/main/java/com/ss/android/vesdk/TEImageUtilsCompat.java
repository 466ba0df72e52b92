/*
 * Holds only the static patch redirect field and has no behaviour.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;

public class TEImageUtilsCompat {
    public static ChangeQuickRedirect changeQuickRedirect;
}
