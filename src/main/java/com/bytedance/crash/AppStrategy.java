/*
 * Holds only a static changeQuickRedirect field and has no behavior of its own.
 */
package com.bytedance.crash;

import com.meituan.robust.ChangeQuickRedirect;

@SuppressWarnings("all")
public class AppStrategy{
    public static ChangeQuickRedirect changeQuickRedirect;
}
