/*
 * Runs posted Runnables on one lazily started background HandlerThread named neo-utils-thread.
 * post2 and postWithDelay go through getHandler, which wraps that thread's looper, so posted tasks
 * run one at a time on that thread.
 */
package com.norriren.meeting.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NeoThreadUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static volatile HandlerThread handlerThread;

    public static void post2(Runnable task) {
        if (PatchProxy.proxy(new Object[]{task}, null, changeQuickRedirect, true, 10358).isSupported) {
            return;
        }
        postWithDelay(task, 0L);
    }

    public static void postWithDelay(Runnable task, long timeout) {
        if (PatchProxy.proxy(new Object[]{task, timeout}, null, changeQuickRedirect, true, 10359).isSupported) {
            return;
        }
        // A zero delay uses post; any other value is passed to postDelayed as milliseconds.
        if (timeout == 0L) {
            getHandler().post(task);
        } else {
            getHandler().postDelayed(task, timeout);
        }
    }

    private static HandlerThread getWorkerThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10360);
        if (result.isSupported) {
            return (HandlerThread) result.result;
        }
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once
        // set, and the second check inside stops two racing callers from each starting a thread.
        if (handlerThread == null) {
            synchronized (HandlerThread.class) {
                if (handlerThread == null) {
                    HandlerThread thread = new HandlerThread("neo-utils-thread");
                    // Started before it is stored, so getLooper on the published thread never
                    // faces an unstarted thread.
                    thread.start();
                    handlerThread = thread;
                }
            }
        }
        return handlerThread;
    }

    public static Handler getHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10361);
        if (result.isSupported) {
            return (Handler) result.result;
        }
        // A new Handler is built on every call, but all share the single worker looper.
        return new Handler(getWorkerThread().getLooper());
    }
}
