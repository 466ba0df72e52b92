package com.ss.android.thread;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 主线程处理
 */

public class ThreadUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper at class load, so it works when first used from any thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Run on main thread.
     *
     * @param runnable the runnable
     */
    public static void runOnMainThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 23197).isSupported) {
            return;
        }
        runOnMainThreadDelayed(runnable, 0);
    }

    /**
     * Run on main delay thread.
     *
     * @param runnable the runnable
     * @param delay    the delay
     */
    public static void runOnMainThreadDelayed(Runnable runnable, long delay) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delay)}, null, changeQuickRedirect, true, 23198).isSupported) {
            return;
        }
        // On the main thread with no positive delay the runnable runs inline at once. Otherwise
        // it is posted.
        if (delay <= 0 && Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.postDelayed(runnable, delay);
        }
    }
}
