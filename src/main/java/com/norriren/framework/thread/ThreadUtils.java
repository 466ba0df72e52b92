/*
 * Sends work to the main thread through a Handler bound to the main looper. `post` is
 * `postDelayed` with zero delay.
 */
package com.norriren.framework.thread;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ThreadUtils {
    /**
     * Created when the class loads and bound to the main looper, whichever thread first touches
     * the class.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThreadUtils() {
    }

    public static void post(Runnable command) {
        if (PatchProxy.proxy(new Object[]{command}, (Object)null, changeQuickRedirect, true, 7469).isSupported) {
            return;
        }

        postDelayed(command, 0L);
    }

    // Runs inline when already on the main thread without delay
    public static void postDelayed(Runnable command, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{command, new Long(delayMillis)}, (Object)null, changeQuickRedirect, true, 7470).isSupported) {
            return;
        }

        // Off the main thread, or with a positive delay, the command is queued on the main looper
        // instead. A zero or negative delay on the main thread runs the command synchronously
        // before this method returns.
        if (Looper.getMainLooper() == Looper.myLooper() && delayMillis <= 0L) {
            command.run();
        } else {
            mainHandler.postDelayed(command, delayMillis);
        }
    }
}
