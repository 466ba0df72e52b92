/*
 * io() wraps CoreThreadPool's IO executor in a Scheduler that is built on the first call and
 * reused afterwards. mainThread() returns RxAndroid's main-thread scheduler.
 */
package com.ss.android.lark.utils;

import com.ss.android.thread.CoreThreadPool;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava schedulers over the app's own thread pools.
 */
public class LarkRxSchedulers {
    private static volatile Scheduler sIo;

    /** Runs on CoreThreadPool's IO pool. */
    public static Scheduler io() {
        if (sIo == null) {
            synchronized (LarkRxSchedulers.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each wrapping the executor.
                if (sIo == null) {
                    sIo = Schedulers.from(CoreThreadPool.getInstance().getIOExecutor());
                }
            }
        }
        return sIo;
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
