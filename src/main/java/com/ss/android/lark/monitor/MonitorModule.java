/*
 * Holds only the static patch hook field and no other members.
 */
package com.ss.android.lark.monitor;

import com.meituan.robust.ChangeQuickRedirect;

public class MonitorModule {
    public static ChangeQuickRedirect changeQuickRedirect;
}
