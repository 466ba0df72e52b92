/*
 * Builds each of the three shared pools lazily, on the first call to its getter, using
 * double-checked locking on one class lock. The primary and secondary pools have fixed sizes and
 * unbounded priority queues, so the tasks given to them must be comparable with each other. Idle
 * threads in both pools, core threads included, exit after 30 seconds.
 */
package com.bytedance.frameworks.core.thread;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared pools behind TTExecutor, built once on first use. The primary and secondary pools
 * queue their tasks by priority (TTRunnable orders higher values first).
 */
public class TTThreadPool {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Processors minus one, clamped to 2..4: 8 CPUs give min(7, 4) = 4, and 2 CPUs give max(2, 1)
     * = 2.
     */
    private static final int PRIMARY_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int SECONDARY_SIZE = 2;
    private static final int SCHEDULED_SIZE = 1;
    private static final long KEEP_ALIVE_SECONDS = 30;

    /**
     * Volatile so that the unsynchronized first check sees a pool only after it is fully built.
     */
    private static volatile ThreadPoolExecutor primaryPool;
    private static volatile ThreadPoolExecutor secondaryPool;
    private static volatile ScheduledExecutorService scheduledPool;

    public static ThreadPoolExecutor getPrimaryPool() {
        if (primaryPool == null) {
            synchronized (TTThreadPool.class) {
                if (primaryPool == null) {
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(PRIMARY_SIZE, PRIMARY_SIZE, KEEP_ALIVE_SECONDS,
                            TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                            new TTThreadFactory(TTPriority.Priority.NORMAL, "tt-primary-"));
                    pool.allowCoreThreadTimeOut(true);
                    // Published only after allowCoreThreadTimeOut, so no caller gets a pool whose
                    // threads never time out.
                    primaryPool = pool;
                }
            }
        }
        return primaryPool;
    }

    public static ThreadPoolExecutor getSecondaryPool() {
        if (secondaryPool == null) {
            synchronized (TTThreadPool.class) {
                if (secondaryPool == null) {
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(SECONDARY_SIZE, SECONDARY_SIZE, KEEP_ALIVE_SECONDS,
                            TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                            new TTThreadFactory(TTPriority.Priority.LOW, "tt-secondary-"));
                    pool.allowCoreThreadTimeOut(true);
                    secondaryPool = pool;
                }
            }
        }
        return secondaryPool;
    }

    public static ScheduledExecutorService getScheduledPool() {
        if (scheduledPool == null) {
            synchronized (TTThreadPool.class) {
                if (scheduledPool == null) {
                    // One core thread, so scheduled tasks run one at a time.
                    scheduledPool = new ScheduledThreadPoolExecutor(SCHEDULED_SIZE,
                            new TTThreadFactory(TTPriority.Priority.NORMAL, "tt-scheduled-"));
                }
            }
        }
        return scheduledPool;
    }
}
