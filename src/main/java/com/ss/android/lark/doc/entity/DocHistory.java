/*
 * Holds only the static patch redirect field, with no other state or behavior.
 */
package com.ss.android.lark.doc.entity;

import com.meituan.robust.ChangeQuickRedirect;

public class DocHistory {
    public static ChangeQuickRedirect changeQuickRedirect;

}
