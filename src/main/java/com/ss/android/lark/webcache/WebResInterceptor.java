/*
 * Declares only the static patch redirect field and holds no other state or behavior.
 */
package com.ss.android.lark.webcache;

import com.meituan.robust.ChangeQuickRedirect;

public class WebResInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
}
