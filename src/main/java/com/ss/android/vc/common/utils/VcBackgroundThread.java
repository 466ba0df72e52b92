/*
 * Lazily starts one shared HandlerThread named VC-BackgroundThread and keeps a Handler on its
 * looper for posting, delaying, scheduling and removing Runnables. init uses double-checked
 * locking on the class lock, with a volatile instance. The post and remove methods call init, then
 * use mHandler while holding the same lock. uninit quits the looper and clears the instance, so
 * the next init starts a fresh thread. createHandler calls uninit when building a Handler fails.
 */
package com.ss.android.vc.common.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VcBackgroundThread extends HandlerThread {
    private static final String TAG = "VcBackgroundThread";
    /**
     * volatile so the unlocked null check in init only sees a thread whose handler was already
     * assigned.
     */
    private static volatile VcBackgroundThread mInstance;
    /**
     * Written before mInstance inside init, so once mInstance is non-null this handler exists.
     */
    private static Handler mHandler;

    public VcBackgroundThread() {
        super("VC-BackgroundThread");
    }

    private static void init() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25942).isSupported) return;
        if (mInstance == null) {
            synchronized (VcBackgroundThread.class) {
                if (mInstance == null) {
                    VcBackgroundThread thread = new VcBackgroundThread();
                    // start must come before getLooper, which waits until the new thread has
                    // prepared its looper.
                    thread.start();
                    mHandler = new Handler(thread.getLooper());
                    mInstance = thread;
                }
            }
        }
    }



    private static synchronized void uninit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25943).isSupported) return;
        if (mInstance != null && mInstance.getLooper() != null) {
            // quitSafely lets messages already due run and drops later ones. mHandler keeps
            // pointing at the quit looper until the next init replaces it.
            mInstance.getLooper().quitSafely();
            mInstance = null;
        }

    }

    public static VcBackgroundThread get() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25944);
        if (result.isSupported) {
            return (VcBackgroundThread) result.result;
        }
        init();
        return mInstance;
    }

    public static Handler createHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25945);
        if (result.isSupported) {
            return (Handler) result.result;
        }
        //这里存在竞态的可能性，比如正在uninit的时候get handler，该handler会失效或crash
        try {
            // Builds a new Handler on the shared looper on every call rather than returning
            // mHandler.
            return new Handler(VcBackgroundThread.get().getLooper());
        } catch (Exception e) {
            // On failure the current thread is dropped and a freshly started one is tried once. A
            // second failure propagates to the caller.
            uninit();
            return new Handler(VcBackgroundThread.get().getLooper());
        }
    }

    public static Handler getHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25946);
        if (result.isSupported) {
            return (Handler) result.result;
        }
        init();
        return mHandler;
    }

    public static void post(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 25947).isSupported) return;
        init();
        synchronized (VcBackgroundThread.class) {
            // Holding the class lock keeps this post from interleaving with init's handler
            // assignment or with uninit, which take the same lock.
            mHandler.post(runnable);
        }
    }

    public static void post(Runnable runnable, long delayMillis) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(delayMillis)}, null, changeQuickRedirect, true, 25948).isSupported) return;
        init();
        synchronized (VcBackgroundThread.class) {
             mHandler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * uptimeMillis is on the SystemClock.uptimeMillis time base, as Handler.postAtTime expects.
     */
    public static void postAtTime(Runnable runnable, long uptimeMillis) {
        if (PatchProxy.proxy(new Object[]{runnable, new Long(uptimeMillis)}, null, changeQuickRedirect, true, 25949).isSupported) return;
        init();
        synchronized (VcBackgroundThread.class) {
            mHandler.postAtTime(runnable, uptimeMillis);
        }
    }

    public static void remove(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 25950).isSupported) return;
        init();
        synchronized (VcBackgroundThread.class) {
            // Removes only pending posts of this exact Runnable instance on the current handler.
            mHandler.removeCallbacks(runnable);
        }
    }


    /**
     * Patch hook consulted by every method here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
