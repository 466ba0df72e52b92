/*
 * Writes login trace lines at debug level under the tag NLoginLog as prefix, colon, space,
 * content; for example, prefix "sms" with content "sent" logs "sms: sent".
 */
package com.norriren.meeting.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;

public class NLoginLog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logDebug(String prefix, String content) {
        if (PatchProxy.proxy(new Object[]{prefix, content}, null, changeQuickRedirect, true, 10138).isSupported) {
            return;
        }
        Log.d("NLoginLog", prefix + ": " + content);
    }
}
