/*
 * Declares the public EasyRouter class with a static ChangeQuickRedirect field.
 */
package com.ss.android.easyrouter;

import com.meituan.robust.ChangeQuickRedirect;

public class EasyRouter {
    /** Patch-tool static field. */
    public static ChangeQuickRedirect changeQuickRedirect;
}
