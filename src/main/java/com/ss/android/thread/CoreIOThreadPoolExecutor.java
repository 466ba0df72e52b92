/*
 * Lazily created, process-wide pool for blocking work that starts with one core thread and can
 * grow to a large maximum; tasks are handed straight to threads instead of being queued.
 * initHandler builds it once under the class lock and returns the same instance afterwards.
 */
package com.ss.android.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;

/**
 * 单例线程池
 */
public class CoreIOThreadPoolExecutor extends CoreThreadPoolExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int cpuCount = Runtime.getRuntime()
            .availableProcessors();
    /**
     * At least 64 threads: 4 cores give max(32, 64) = 64, and 16 cores give 128.
     */
    private static final int maxPoolSize = Math.max(cpuCount * 8, 64);
    private static volatile CoreIOThreadPoolExecutor instance = null;
    private CoreIOThreadPoolExecutor(
            BlockingQueue<Runnable> sPoolWorkQueue,
            CoreThreadFactory sThreadFactory) {
        super(1, maxPoolSize, 30L, sPoolWorkQueue,
                sThreadFactory);
    }

    public static CoreThreadPoolExecutor initHandler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],
                null, changeQuickRedirect, true, 23138);
        if (proxy.isSupported) {
            return (CoreThreadPoolExecutor) proxy.result;
        }

        // Same double-checked locking as the CPU pool; the volatile field makes the unlocked read
        // see a fully built instance.
        if (instance != null) return instance;
        synchronized (CoreIOThreadPoolExecutor.class) {
            if (instance == null) {
                // A SynchronousQueue stores nothing, so each task needs a thread that is free or
                // newly started to take it; the factory is given the minimum thread priority.
                instance = new CoreIOThreadPoolExecutor(
                        new SynchronousQueue<Runnable>(), // 直接交付任务，不排队
                        new CoreThreadFactory("lk-io",
                                Thread.MIN_PRIORITY, false));
            }
        }
        return instance;
    }

    @Override
    public String getPoolName() {
        return "CoreIOThreadPoolExecutor";
    }
}
