/*
 * Runs a Callable and hands its outcome to another thread: the return value goes into resultRef,
 * any Throwable into errorRef, and the latch is then released.
 */
package com.norriren.meeting.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class NeoThreadUtils$1 implements Runnable {

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10364).isSupported) {
            return;
        }
        try {
            resultRef.set(task.call());
        } catch (Throwable e) {
            errorRef.set(e);
        }
        // Counted down after the catch so a waiting thread is freed even when the task fails.
        latch.countDown();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    AtomicReference resultRef;
    Callable task;
    AtomicReference errorRef;
    CountDownLatch latch;
}
