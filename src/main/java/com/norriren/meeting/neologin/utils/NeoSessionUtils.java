/*
 * Turns a session key into the decimal text of its Java hashCode, or the literal text null when
 * the key is empty.
 */
package com.norriren.meeting.neologin.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NeoSessionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String hashString(String sessionKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sessionKey}, null, changeQuickRedirect, true, 10071);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches hashCode; for
        // example "ab" gives "3105".
        if (!TextUtils.isEmpty(sessionKey)) {
            return "" + (sessionKey.hashCode());
        } else {
            return "null";
        }
    }
}
