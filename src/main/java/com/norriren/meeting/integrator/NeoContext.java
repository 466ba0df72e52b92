/*
 * Keeps the application context object in a static for getInstance. getInstance returns null until
 * attachBaseContext has run, and the instance is stored before the base context is attached.
 */
package com.norriren.meeting.integrator;

import android.content.Context;

import com.norriren.meeting.NeoAppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NeoContext extends NeoAppContext {

    protected static NeoContext instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static NeoContext getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        if (PatchProxy.proxy(new Object[]{base}, this, changeQuickRedirect, false, 9271).isSupported) {
            return;
        }
        instance = this;
        super.attachBaseContext(base);
    }
}
