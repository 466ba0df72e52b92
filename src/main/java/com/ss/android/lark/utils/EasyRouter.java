/*
 * Static entry points for routing. Wrapping and checking an Intent are forwarded to EasyIntent,
 * and build starts a RouteBuilder for a target class. Each method first lets PatchProxy supply the
 * result when it reports the call as supported.
 */
package com.ss.android.lark.utils;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EasyRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent easyIntent(Intent original) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{original}, null, changeQuickRedirect, true, 16268);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return EasyIntent.easyIntent(original);
    }

    public static boolean isEasyIntent(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect, true, 16269);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return EasyIntent.isEasyIntent(intent);
    }

    public static RouteBuilder build(Class<?> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, null, changeQuickRedirect, true, 16270);
        if (result.isSupported) {
            return (RouteBuilder) result.result;
        }
        // A new RouteBuilder is created on every call, so separate callers never get the same
        // builder object.
        return new RouteBuilder(cls);
    }
}
