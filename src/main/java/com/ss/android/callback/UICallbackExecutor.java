/*
 * Static entry points that run work on the main thread through one shared CallbackExecutor, built
 * lazily over a main-looper Handler. post runs the runnable at once when the caller is already on
 * the main thread and queues it otherwise. postAsync always queues it, so it runs on a later turn
 * of the main loop even from the main thread. postDelayed queues it after the delay.
 */
package com.ss.android.callback;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UICallbackExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each entry point calls ensureExecutor before reading this, so it is non-null where it is
     * used.
     */
    private static CallbackExecutor executor;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        if (!PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 10495).isSupported) {
            ensureExecutor();
            // Run inline when already on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                executor.post(runnable);
            }
        }
    }

    public static void postAsync(Runnable runnable) {
        if (!PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 10496).isSupported) {
            ensureExecutor();
            executor.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delay) {
        if (!PatchProxy.proxy(new Object[]{runnable, new Long(delay)}, null, changeQuickRedirect, true, 10497).isSupported) {
            ensureExecutor();
            executor.postDelayed(runnable, delay);
        }
    }

    private static void ensureExecutor() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10498).isSupported) {
            return;
        }
        if (executor == null) {
            // The second null test under the lock stops two threads that both saw null from each
            // making an executor.
            synchronized (CallbackExecutor.class) {
                if (executor == null) {
                    executor = new CallbackExecutor(mainHandler);
                }
            }
        }
    }
}
