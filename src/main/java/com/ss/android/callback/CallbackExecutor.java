/*
 * Forwards runnables to the Handler given at construction, so the work runs on that handler's
 * looper thread. Each method first asks PatchProxy and skips the handler call when PatchProxy
 * reports the call as supported.
 */
package com.ss.android.callback;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CallbackExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Handler handler;

    public CallbackExecutor(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable runnable) {
        if (!PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 10472).isSupported) {
            this.handler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delay) {
        if (!PatchProxy.proxy(new Object[]{runnable, new Long(delay)}, this, changeQuickRedirect, false, 10473).isSupported) {
            this.handler.postDelayed(runnable, delay);
        }
    }
}
