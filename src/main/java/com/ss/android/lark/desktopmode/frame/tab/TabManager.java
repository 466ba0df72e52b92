/*
 * Implements the empty tab controller interface and holds only the hot-patch redirect field.
 */
package com.ss.android.lark.desktopmode.frame.tab;

import com.meituan.robust.ChangeQuickRedirect;

public class TabManager implements ITabController{
    public static ChangeQuickRedirect changeQuickRedirect;

}
