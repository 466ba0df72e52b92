/*
 * Holds only a static patch redirect field and no methods.
 */
package com.norriren.meeting.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class NeoPhoneNumberUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
}
