/*
 * Holds one process-wide INeoChatterDependency in a static field and exposes its login and
 * language parts through static getters. setDependency replaces the stored bundle on every call,
 * even with null. Each getter first asks the patch proxy, then delegates to whatever bundle is
 * stored at that moment.
 */
package com.norriren.meeting.component.chatter.dependency;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Static registry for the chatter dependency bundle. Until setDependency runs, both getters
 * return null, so callers must null-check the result.
 */
public final class NeoChatterDependency {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private and not volatile; setDependency writes it and both getters read it without
     * locking.
     */
    static INeoChatterDependency chatterDependency;

    public static void setDependency(INeoChatterDependency mChatterDependency) {
        NeoChatterDependency.chatterDependency = mChatterDependency;
    }

    public static ILoginDependency getLoginDependency() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the patch proxy reports the call as supported, its result is returned and the
        // stored bundle is not consulted.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 8455);
        if (proxy.isSupported) {
            return (ILoginDependency) proxy.result;
        }
        INeoChatterDependency iNeoChatterDependency = chatterDependency;
        if (iNeoChatterDependency != null) {
            return iNeoChatterDependency.getLoginDependency();
        }
        return null;
    }

    public static ILanguageDependency getLanguageDependency() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 8456);
        if (proxy.isSupported) {
            return (ILanguageDependency) proxy.result;
        }
        INeoChatterDependency iNeoChatterDependency = chatterDependency;
        if (iNeoChatterDependency != null) {
            return iNeoChatterDependency.getLanguageDependency();
        }
        return null;
    }
}
