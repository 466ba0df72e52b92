/*
 * Runs work on the main thread, on one shared background thread, or on the main thread while the
 * caller blocks for the result. A main-looper Handler is created when the class loads. The
 * background HandlerThread is started on first use and reused by every later call.
 * syncToMainThread runs a Callable inline when already on the main looper; otherwise it posts the
 * Callable and waits on a latch up to a timeout.
 */
package com.ss.lark.signinsdk.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class ThreadUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread in posting order.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile so that a thread seeing it non-null also sees the thread already started, as
     * double-checked locking needs.
     */
    private static volatile HandlerThread mHandlerThread = null;

    public static void runOnUIThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 36211).isSupported) {
            return;
        } else {
            runOnUIThread(runnable, 0);
        }
    }

    public static void runOnUIThread(Runnable runnable, long delayMills) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delayMills)}, null, changeQuickRedirect, true, 36212).isSupported) {
            return;
        } else if (Looper.getMainLooper() == Looper.myLooper() && delayMills == 0) {
            runnable.run();
        } else {
            sHandler.postDelayed(runnable, delayMills);
        }
    }

    public static void runOnThread(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 36213).isSupported) {
            return;
        } else {
            runOnThread(runnable, 0);
        }
    }

    public static void runOnThread(Runnable runnable, long delayMills) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delayMills)}, null, changeQuickRedirect, true, 36214).isSupported) {
            return;
        } else if (delayMills == 0) {
            getThreadH().post(runnable);
        } else {
            getThreadH().postDelayed(runnable, delayMills);
        }
    }

    private static HandlerThread getHandlerThread() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36215);
        if (proxyResult.isSupported) {
            return (HandlerThread) proxyResult.result;
        } else if (mHandlerThread == null) {
            // The second null check inside the lock keeps two racing callers from starting two
            // threads.
            synchronized (HandlerThread.class) {
                if (mHandlerThread == null) {
                    HandlerThread thread = new HandlerThread("signin-thread");
                    thread.start();
                    mHandlerThread = thread;
                }
            }
        }
        return mHandlerThread;
    }

    public static Handler getThreadH() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36216);
        if (proxyResult.isSupported) {
            return (Handler) proxyResult.result;
        }
        // A new Handler is built per call, but each one feeds the same single background looper,
        // so tasks still run one at a time.
        return new Handler(getHandlerThread().getLooper());
    }

    public static <T> T syncToMainThread(final Callable<T> callable, int pTimeOutMillis) throws Throwable {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callable, new Integer(pTimeOutMillis)}, null, changeQuickRedirect, true, 36217);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        } else if (sHandler.getLooper() == Looper.myLooper()) {
            // Running inline avoids posting to the main thread's own queue and then blocking on it
            // until the timeout.
            return callable.call();
        } else {
            return syncToMainThreadByOthers(callable, pTimeOutMillis);
        }
    }

    private static <T> T syncToMainThreadByOthers(final Callable<T> callable, int pTimeOutMillis) throws Throwable {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callable, new Integer(pTimeOutMillis)}, null, changeQuickRedirect, true, 36218);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Throwable> ex = new AtomicReference<>();
        final CountDownLatch latch = new CountDownLatch(1);
        sHandler.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36219).isSupported) {
                    return;
                }
                try {
                    result.set(callable.call());
                } catch (Throwable t) {
                    ex.set(t);
                }
                // Counted down after either outcome, so the waiting caller wakes whether the
                // callable returned or threw.
                latch.countDown();
            }
        });
        try {
            // An interrupt or the timeout ends the wait early; the callable still runs later on
            // the main thread, but its outcome is not seen here, and a timeout of 0 or less stops
            // waiting at once.
            latch.await((long) pTimeOutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }
        // If the callable had not finished when the wait ended, both references are empty and the
        // method returns null instead of throwing.
        if (ex.get() != null) {
            throw ex.get();
        }
        return result.get();
    }
}
