/*
 * Finds and caches the process's android.app.ActivityThread object by reflectively calling its
 * static currentActivityThread method. Once a non-null object is stored, later calls return it
 * without locking. The lookup runs under the class lock. If it yields null on a background thread,
 * one retry is posted to the main looper while the caller waits on a private monitor. Any
 * exception is printed, and the cached value, possibly still null, is returned.
 */
package com.bytedance.platform.godzilla.common;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.platform.godzilla.utils.MethodUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActivityThreadHelper {
    private static Class activityThreadClass;
    private static Object activityThread;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object getActivityThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5803);
        if (result.isSupported) {
            return result.result;
        }
        if(activityThread != null){
            return activityThread;
        }

        try {
            synchronized (ActivityThreadHelper.class) {
                if (activityThread == null) {
                    // The Class object is cached separately, so later lookups skip Class.forName.
                    if (activityThreadClass == null) {
                        activityThreadClass = Class.forName("android.app.ActivityThread");
                    }
                    activityThread = MethodUtils.invokeStaticMethod(activityThreadClass, "currentActivityThread", new Object[0]);
                }
                // Off the main thread, retry the lookup on the main thread and wait up to 5 seconds for it.
                if (activityThread == null && Looper.myLooper() != Looper.getMainLooper()) {
                    // A local monitor is shared only between this caller and the posted runnable;
                    // the notify in finally wakes the caller whether the reflective call succeeded
                    // or threw.
                    final Object lock = new Object();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5804).isSupported) {
                                return;
                            }
                            try {
                                activityThread = MethodUtils.invokeStaticMethod(activityThreadClass, "currentActivityThread", new Object[0]);
                            } catch (Exception ignored) {
                            } finally {
                                synchronized (lock) {
                                    lock.notify();
                                }
                            }
                        }
                    });

                    // Waits only if the main thread has not already filled the field. The wait
                    // ends after the notify or after 5000 ms, and an interrupt simply ends it
                    // early.
                    if (activityThread == null) {
                        synchronized (lock) {
                            try {
                                lock.wait(5000);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return activityThread;
    }
}
