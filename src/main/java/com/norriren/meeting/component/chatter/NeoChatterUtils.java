/*
 * Logs a chatter's name, id and avatar key under the given tag through NLog, skipping a null
 * chatter entirely.
 */
package com.norriren.meeting.component.chatter;

import com.norriren.meeting.utils.NLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.chat.entity.chatter.Chatter;

public class NeoChatterUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logChatter(String tag, Chatter chatter) {
        if (PatchProxy.proxy(new Object[]{tag, chatter}, null, changeQuickRedirect, true, 8454).isSupported) {
            return;
        }
        if (chatter != null) {
            // Values are concatenated as they are, so a null field appears as the text "null".
            NLog.log(tag, "name " + chatter.getName() + " id " + chatter.getId() + " avatarKey " + chatter.getAvatarKey());
        }
    }
}
