/*
 * Reports whether AppLogProxy has a non-empty device id right now, with null and empty both
 * counting as none. The id's form is not checked here; NeoDidHack.isValidDid does that.
 */
package com.norriren.meeting.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.applogbridge.AppLogProxy;

public class NeoDidUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasDid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 10179);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        String did = AppLogProxy.getDid();
        return !TextUtils.isEmpty(did);
    }
}
