/*
 * Registers a UtilsDependency whose getContext hands back the context given to init, so utility
 * code can reach a Context later.
 */
package com.norriren.meeting.app.initiator;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.utils.UtilsDependency;

public class UtilsDependencyInitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7530).isSupported) {
            return;
        }
        UtilsDependency.setDependency(new UtilsDependency.IDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.lark.utils.UtilsDependency.IDependency
            public Context getContext() {
                // Returns the captured context itself, not its application context. Whatever
                // object was passed to init stays referenced for as long as the dependency is
                // held.
                return context;
            }
        });
    }
}
