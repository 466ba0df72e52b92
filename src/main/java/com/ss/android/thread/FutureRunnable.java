/*
 * Runs its Callable once. It stores the return value in result or any Throwable in error, then
 * counts down latch in a finally block, so a thread waiting on the latch is released after success
 * and after failure. All four fields must be set before run is called.
 */
package com.ss.android.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 执行Callable，保存结果或异常后释放latch.
 */
public final class FutureRunnable<T> implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    AtomicReference<T> result;
    Callable<T> callable;
    AtomicReference<Throwable> error;
    CountDownLatch latch;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23201).isSupported) {
            return;
        }
        try {
            result.set(callable.call());
        } catch (Throwable e) {
            error.set(e);
        } finally {
            latch.countDown();
        }
    }
}
