/*
 * Declares a class whose only member is the static patch redirect field.
 */
package com.norriren.meeting.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class NeoReflectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
