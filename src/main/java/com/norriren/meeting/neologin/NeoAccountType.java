/*
 * Names the two account kinds, Lark and Guest.
 */
package com.norriren.meeting.neologin;

import com.meituan.robust.ChangeQuickRedirect;

public enum NeoAccountType {
    Lark,
    Guest;

    public static ChangeQuickRedirect changeQuickRedirect;
}
