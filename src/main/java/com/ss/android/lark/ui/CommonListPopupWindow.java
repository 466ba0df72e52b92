/*
 * Holds only a static PatchProxy redirect field and no other members.
 */
package com.ss.android.lark.ui;

import com.meituan.robust.ChangeQuickRedirect;

public class CommonListPopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
}
