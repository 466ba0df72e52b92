/*
 * Provides one lazily created, process-wide executor that starts with one core thread and a
 * maximum of two, queues up to 128 waiting tasks, and grows or shrinks its thread limits as
 * callers report tasks starting and finishing through adjustPoolSize. The shared state is the
 * static instance and the per-instance activeTaskCount, which only adjustPoolSize changes.
 */
package com.ss.android.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

public class CoreSerialThreadPoolExecutor extends CoreThreadPoolExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Upper bound for core pool growth in adjustPoolSize.
     */
    private static final int processorCount = Runtime.getRuntime().availableProcessors(); //获取处理器核心数
    /**
     * Volatile so a thread taking the unlocked fast path in initHandler sees a fully built
     * instance.
     */
    private static volatile CoreSerialThreadPoolExecutor instance = null;
    private AtomicInteger activeTaskCount = new AtomicInteger(0);  //正在运行的任务数量

    private CoreSerialThreadPoolExecutor(BlockingQueue<Runnable> workQueue, CoreThreadFactory threadFactory) {
        // Core and maximum start one apart; adjustPoolSize moves both by one together, so that gap
        // is kept.
        super(1, 2, 30L, workQueue, threadFactory);
    }

    @Override
    public String getPoolName() {
        return "CoreSerialThreadPoolExecutor";
    }

    public static CoreThreadPoolExecutor initHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23159);
        if (result.isSupported) {
            return (CoreThreadPoolExecutor) result.result;
        }

        // Double-checked locking: a non-null read returns without locking, and only the first
        // caller inside the lock builds the executor.
        CoreSerialThreadPoolExecutor current = instance;
        if (current != null) {
            return current;
        }

        synchronized (CoreSerialThreadPoolExecutor.class) {
            if (instance == null) {
                instance = new CoreSerialThreadPoolExecutor(new LinkedBlockingDeque<Runnable>(128),
                        new CoreThreadFactory("lk-serial", 0, false));
            }
        }

        return instance;
    }

    /**
     * for adjust the thread pool number
     *
     * @param increment increment or decrement
     */
    public void adjustPoolSize(boolean increment) {
        if (PatchProxy.proxy(new Object[]{new Byte(increment ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23160).isSupported) {
            return;
        }
        // The count changes before the limits are read, so the decision uses the count that
        // includes this call.
        int activeCount = increment ? activeTaskCount.incrementAndGet() : activeTaskCount.decrementAndGet();
        final int mCorePoolSize = getCorePoolSize();
        final int mMaximumPoolSize = getMaximumPoolSize();
        // With core 1 it grows once the count passes 3 (at 4, core becomes 2 and max 3); with core
        // 2 it shrinks once the count is 3 or less. At exactly twice core nothing changes, which
        // stops the pool from flipping on each call.
        if (activeCount > mCorePoolSize * 2 + 1 && mCorePoolSize < processorCount) {
            setCorePoolSize(mCorePoolSize + 1);
            // Raising core before max, and lowering max before core below, keeps core no higher
            // than max after each setter call.
            setMaximumPoolSize(mMaximumPoolSize + 1);
        } else if (mCorePoolSize > 1 && activeCount <= mCorePoolSize * 2 - 1) {
            setMaximumPoolSize(mMaximumPoolSize - 1);
            setCorePoolSize(mCorePoolSize - 1);
        }
    }
}
