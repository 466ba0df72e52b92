/*
 * Holds a static PatchProxy redirect and a nested LayoutGravity class with its own redirect field.
 */
package com.ss.android.lark.ui;

import com.meituan.robust.ChangeQuickRedirect;

public class LarkUIPopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;


    public static class LayoutGravity {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
