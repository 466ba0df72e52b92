/*
 * Declares the public RouteBuilder class with a static ChangeQuickRedirect field.
 */
package com.ss.android.easyrouter;

import com.meituan.robust.ChangeQuickRedirect;

public class RouteBuilder {
    /** Patch-tool static field. */
    public static ChangeQuickRedirect changeQuickRedirect;
}
