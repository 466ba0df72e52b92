/*
 * Declares only the static redirect field used by PatchProxy calls, and no other members.
 */
package com.ss.android.lark.ui.dialog;

import com.meituan.robust.ChangeQuickRedirect;

public class ComponentDialogContentViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
}
