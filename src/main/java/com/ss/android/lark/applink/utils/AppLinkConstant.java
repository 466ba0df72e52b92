/*
 * Decides from a deep link's scheme and host whether it is a meeting link.
 */
package com.ss.android.lark.applink.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Deep Link constants like scheme and host.
 */
public final class AppLinkConstant {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String meetingPrefix = "meeting";

    private AppLinkConstant() {
    }

    /**
     * True when the host starts with meeting and the scheme either starts with larkm or equals
     * https exactly. A null or empty scheme or host gives false, and the matches are
     * case-sensitive. Example: larkm with meeting gives true; http with meeting gives false.
     */
    public static boolean isMeetingLink(String scheme, String host) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scheme, host}, null, changeQuickRedirect, true, 11275);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return false;
        }
        if (scheme.startsWith("larkm") && host.startsWith(meetingPrefix)) {
            return true;
        }
        return scheme.equals("https") && host.startsWith(meetingPrefix);
    }
}
