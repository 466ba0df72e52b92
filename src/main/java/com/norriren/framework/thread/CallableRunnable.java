/*
 * Runs a Callable and hands its outcome to a waiting thread: the return value goes into `result`,
 * or any Throwable into `error`, and then the latch is released. The fields have no constructor,
 * so the caller must set all four before `run` executes.
 */
package com.norriren.framework.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class CallableRunnable implements Runnable {
    AtomicReference result;
    Callable callable;
    AtomicReference error;
    CountDownLatch latch;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7473).isSupported) {
            return;
        }
        try {
            this.result.set(this.callable.call());
        } catch (Throwable throwable) {
            this.error.set(throwable);
        }

        // The count-down comes after the try/catch, so it happens whether `call` returned or
        // threw. A thread awaiting the latch is then released in both cases and can check `error`
        // before reading `result`.
        this.latch.countDown();
    }
}
