/*
 * Lazily created, process-wide pool for CPU-bound work, sized from the processor count.
 * initHandler builds it once with a bounded deque and a thread factory named lk-cpu, then returns
 * that same instance on later calls; getPoolName labels it.
 */
package com.norriren.framework.thread;

import com.ss.android.thread.CoreThreadFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 计算密集型（CPU）任务的线程池：核心线程数等于 CPU 核数，最大线程数为 CPU 核数 + 3。
 */
public class CoreCPUThreadPoolExecutor extends CoreThreadPoolExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = cpuCount;
    private static final int maximumPoolSize = corePoolSize + 3;
    /**
     * Worked sizes: with 8 processors, core is 8, maximum is 11 and the queue holds 11 * 512 =
     * 5632 tasks.
     */
    private static final int queueCapacity = maximumPoolSize * 512;
    private static CoreCPUThreadPoolExecutor instance = null;

    private CoreCPUThreadPoolExecutor(BlockingQueue<Runnable> workQueue, CoreThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, 30L, workQueue, threadFactory);
    }

    public static CoreThreadPoolExecutor initHandler() {
        // A patch result, when present, replaces the whole method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7385);
        if (result.isSupported) {
            return (CoreThreadPoolExecutor) result.result;
        }
        if (instance != null) {
            return instance;
        }
        // The null check repeats inside the class lock, so two racing callers cannot both
        // construct a pool.
        synchronized (CoreCPUThreadPoolExecutor.class) {
            if (instance == null) {
                instance = new CoreCPUThreadPoolExecutor(new LinkedBlockingDeque<Runnable>(queueCapacity),
                        new CoreThreadFactory("lk-cpu", 3, false));
            }
        }
        return instance;
    }

    @Override
    public String getPoolName() {
        return "CoreCPUThreadPoolExecutor";
    }
}
