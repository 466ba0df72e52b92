/*
 * Wraps a runnable so its exceptions are logged and swallowed in release builds but rethrown when
 * the app is debuggable.
 */
package com.ss.android.vc.common.sync;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.util.DevEnvUtil;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;

public class SafeRunnable implements Runnable {
    private static final String TAG = "SafeRunnable";
    public static ChangeQuickRedirect changeQuickRedirect;
    private Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25672).isSupported) {
            return;
        }
        try {
            runnable.run();
        } catch (Exception e) {
            if (DevEnvUtil.isDebuggable(VcContextDeps.getAppContext())) {
                throw e;
            }
            // The log keeps only the message and not the stack trace.
            Logger.e(TAG, e.getLocalizedMessage());
        }
    }
}
