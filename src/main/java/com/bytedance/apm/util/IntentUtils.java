/*
 * Turns a PendingIntent into the string form of the Intent it wraps, or into an empty string.
 */
package com.bytedance.apm.util;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.bytedance.common.utility.reflect.Reflect;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class IntentUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String intentToString(PendingIntent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect, true, 1255);
        if (result.isSupported) {
            return (String) result.result;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M || intent == null) {
            return "";
        } else {
            // getIntent is invoked through Reflect, and the returned Intent's toString is the
            // result.
            return ((Intent) Reflect.on(intent).call("getIntent").get()).toString();
        }
    }
}
