/*
 * Marks a chatter as a guest through its class alone; isGuestChatter returns true only for a
 * non-null NeoGuestChatter or subclass instance.
 */
package com.norriren.meeting.component.chatter;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;

public class NeoGuestChatter extends NeoChatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isGuestChatter(OpenChatter chatter) {
        return chatter != null && (chatter instanceof NeoGuestChatter);
    }
}
