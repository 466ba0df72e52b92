/*
 * Returns the version name for the given Context by delegating to ApkUtil.getVersionName; if
 * PatchProxy reports a patch for the call, that patch's string is returned instead.
 */
package com.norriren.meeting.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.ApkUtil;

public class NeoVersionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String getVersionName(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10365);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ApkUtil.getVersionName(context);
    }
}
