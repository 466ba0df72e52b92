/*
 * Holds only a static PatchProxy redirect field and has no other members.
 */
package com.ss.android.message.util;

import com.meituan.robust.ChangeQuickRedirect;

public class NotificationUtils {


    public static ChangeQuickRedirect changeQuickRedirect;

}
