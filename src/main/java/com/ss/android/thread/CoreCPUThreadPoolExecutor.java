/*
 * Lazily created, process-wide thread pool sized from the CPU count, with a bounded queue of 256
 * tasks. initHandler creates it on the first call and returns that same instance on every later
 * call.
 */
package com.ss.android.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 单例线程池
 */
public class CoreCPUThreadPoolExecutor extends CoreThreadPoolExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int cpuCount = Runtime.getRuntime()
            .availableProcessors();
    private static final int corePoolSize = cpuCount;
    /**
     * Example: on 8 cores the core size is 8 and the maximum 11.
     */
    private static final int maxPoolSize = corePoolSize + 3;
    private static volatile CoreCPUThreadPoolExecutor instance = null;
    private CoreCPUThreadPoolExecutor(BlockingQueue<Runnable> sPoolWorkQueue,
                                      CoreThreadFactory sThreadFactory) {
        // A keep-alive of 30 and a CoreThreadFactory using the lk-cpu name prefix are passed to
        // the superclass.
        super(corePoolSize, maxPoolSize, 30L, sPoolWorkQueue,
                sThreadFactory);
    }

    public static CoreThreadPoolExecutor initHandler() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0],
                null, changeQuickRedirect, true, 23136);
        if (proxy.isSupported) {
            return (CoreThreadPoolExecutor) proxy.result;
        }

        // 短路检查
        if (instance != null) return instance;
        // Double-checked locking: the unlocked volatile read serves calls after creation without
        // taking the lock, and the second null check inside stops two first callers from each
        // building a pool.
        synchronized (CoreCPUThreadPoolExecutor.class) {
            // 同步检查，单例
            if (instance == null) {
                instance = new CoreCPUThreadPoolExecutor(
                        new LinkedBlockingDeque<Runnable>(256), // 队列容量256
                        new CoreThreadFactory("lk-cpu",
                                3, false));
            }
        }
        return instance;
    }

    @Override
    public String getPoolName() {
        return "CoreCPUThreadPoolExecutor";
    }

}
