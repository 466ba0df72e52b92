/*
 * A CallbackExecutor bound to a Handler on the main looper. Before handing each posted runnable to
 * the handler, it also records a weak reference to that runnable.
 */
package com.ss.android.callback;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public class CancelableCallbackExecutor extends CallbackExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The set holds runnables only weakly, so it alone does not keep them alive. Each post adds a
     * new WeakReference, which compares by identity, so posting the same runnable twice adds two
     * entries.
     */
    HashSet<WeakReference<Runnable>> runnableRefs = new HashSet<>();

    @Override
    public void post(Runnable runnable) {
        if (!PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 10481).isSupported) {
            this.runnableRefs.add(new WeakReference(runnable));
            super.post(runnable);
        }
    }

    @Override
    public void postDelayed(Runnable runnable, long delay) {
        if (!PatchProxy.proxy(new Object[]{runnable, new Long(delay)}, this, changeQuickRedirect, false, 10482).isSupported) {
            this.runnableRefs.add(new WeakReference(runnable));
            super.postDelayed(runnable, delay);
        }
    }

    /**
     * Protected, so only this package and subclasses can create one, and it always targets the
     * main looper.
     */
    protected CancelableCallbackExecutor() {
        super(new Handler(Looper.getMainLooper()));
    }
}
