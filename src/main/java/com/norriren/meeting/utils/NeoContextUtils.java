/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers through getBaseContext
 * until an Activity turns up. It returns null for a null context, or when the chain ends without
 * an Activity.
 */
package com.norriren.meeting.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NeoContextUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Activity findActivity(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10171);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Each pass peels off one wrapper. A base context that is not a ContextWrapper ends the
        // loop, and the method then returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
