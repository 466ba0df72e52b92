/*
 * Wraps the shared NetworkUtils checks with the application context from VcContextDeps, so callers
 * need no Context, and PatchProxy can replace either answer.
 */
package com.ss.android.vc.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.netstate.NetworkUtils;
import com.ss.android.vc.dependency.VcContextDeps;

public class VCNetworkUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isMobileNetWork() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 25918);
        return proxyResult.isSupported?((Boolean)proxyResult.result).booleanValue():NetworkUtils.isMobileNetwork(VcContextDeps.getAppContext());
    }

    public static boolean isNetworkAvailable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 25919);
        // Both checks read the network state at call time and keep no cache, unlike the
        // auto-rotate cache in VCDeviceUtils.
        return proxyResult.isSupported?((Boolean)proxyResult.result).booleanValue():NetworkUtils.isNetworkAvailable(VcContextDeps.getAppContext());
    }
}
