/*
 * Process-wide pool that starts with one core thread and a maximum of two, over a deque bounded at
 * 128 tasks. adjustPoolSize keeps a count that each call raises or lowers by one, and steps the
 * core size up or down by one from it. Core and maximum always move together, so the maximum stays
 * one above the core.
 */
package com.norriren.framework.thread;

import com.ss.android.thread.CoreThreadFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 从 1 个核心线程起步的线程池, 可根据任务数动态调整线程数目
 */
public class CoreSerialThreadPoolExecutor extends CoreThreadPoolExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;
    private AtomicInteger activeTaskCount = new AtomicInteger(0);
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static CoreSerialThreadPoolExecutor instance = null;

    private CoreSerialThreadPoolExecutor(BlockingQueue<Runnable> workQueue, CoreThreadFactory threadFactory) {
        super(1, 2, 30L, workQueue, threadFactory);
    }

    public static CoreThreadPoolExecutor initHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7408);
        if (result.isSupported) {
            return (CoreThreadPoolExecutor) result.result;
        }
        if (instance != null) {
            return instance;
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
     * 根据任务数适当地调整（增减1个）线程池的数目，核心线程数不超过 CPU 核数、不少于 1
     * 这里 add 对应的是任务数增加或减少
     */
    public void adjustPoolSize(boolean add) {
        if (PatchProxy.proxy(new Object[] { new Byte(add ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7409).isSupported) {
            return;
        }
        // The updated count, not the old one, is what gets compared against the thresholds below.
        int taskCount = add ? activeTaskCount.incrementAndGet() : activeTaskCount.decrementAndGet();
        int coreSize = getCorePoolSize();
        int maxSize = getMaximumPoolSize();

        // Example at core 1: upper is 3 and lower is 1, so a count of 4 grows the pool to core 2,
        // max 3 if there are at least two processors; at core 2, a count falling to 3 shrinks it
        // back.
        int upperSize = coreSize * 2 + 1;
        int lowerSize = coreSize * 2 - 1;
        if (taskCount > upperSize && coreSize < cpuCount) {
            // Core grows before maximum here, and below maximum shrinks before core, so core never
            // exceeds maximum between the two calls.
            this.setCorePoolSize(coreSize + 1);
            this.setMaximumPoolSize(maxSize + 1);
        } else if (coreSize > 1 && taskCount <= lowerSize) {
            this.setMaximumPoolSize(maxSize - 1);
            this.setCorePoolSize(coreSize - 1);
        }
    }

    @Override
    public String getPoolName() {
        return "CoreSerialThreadPoolExecutor";
    }
}
