/*
 * Lazily created, process-wide pool for blocking I/O work, starting with one core thread and
 * growing up to a processor-based maximum. initHandler builds it once and then returns that
 * instance, and getPoolName labels it.
 */
package com.norriren.framework.thread;

import com.ss.android.thread.CoreThreadFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;

/**
 * Java提供了一个别致的阻塞队列的实现，名字叫：SynchronousQueue，这个队列很特别，它不会保存提交的任务，而是将直接新建一个线程来执行新来的任务
 */
public class CoreIOThreadPoolExecutor extends CoreThreadPoolExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Never fewer than 64 threads: with 4 processors max(32, 64) = 64, with 16 processors it is
     * 128.
     */
    private static final int maxPoolSize = Math.max(cpuCount * 8, 64);
    private static CoreIOThreadPoolExecutor instance = null;

    private CoreIOThreadPoolExecutor(BlockingQueue<Runnable> workQueue, CoreThreadFactory threadFactory) {
        super(1, maxPoolSize, 30L, workQueue, threadFactory);
    }

    public static CoreThreadPoolExecutor initHandler() {
        // A patched result takes over when present.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7387);
        if (result.isSupported) {
            return (CoreThreadPoolExecutor) result.result;
        }
        if (instance != null) {
            return instance;
        }
        // A second null check under the class lock keeps construction to one instance when callers
        // race.
        synchronized (CoreIOThreadPoolExecutor.class) {
            if (instance == null) {
                instance = new CoreIOThreadPoolExecutor(new SynchronousQueue<Runnable>(),
                        new CoreThreadFactory("lk-io", 1, false));
            }
        }
        return instance;
    }

    @Override
    public String getPoolName() {
        return "CoreIOThreadPoolExecutor";
    }
}
