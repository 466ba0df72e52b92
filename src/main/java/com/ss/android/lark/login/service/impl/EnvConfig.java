/*
 * Builds the host-path environment object for the sign-in SDK. Every environment it builds shares
 * one HostEnvChangeListener.
 */
package com.ss.android.lark.login.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.entity.HostPathEnv;

public class EnvConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    HostEnvChangeListener hostEnvChangeListener = new HostEnvChangeListener();

    public HostPathEnv getHostPathEnv() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13643);
        if (result.isSupported) {
            return (HostPathEnv) result.result;
        }
        // A new HostPathEnv is built on each call, unless PatchProxy supplies a result, which is
        // then returned instead.
        return new HostPathEnv.Builder()
                .hostEnvChangeListener(hostEnvChangeListener)
                .build();
    }
}
