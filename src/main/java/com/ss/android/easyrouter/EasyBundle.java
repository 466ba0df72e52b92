/*
 * Wraps an Android Bundle whose text form comes from a synchronized toString; PatchProxy gets the
 * first chance to answer.
 */
package com.ss.android.easyrouter;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EasyBundle {
    /** Patch-tool static field. */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Bundle bundle;

    @Override
    public synchronized String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10778);
        // When PatchProxy reports the call as supported, its result replaces the Bundle's own
        // text.
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return bundle.toString();
    }
}
