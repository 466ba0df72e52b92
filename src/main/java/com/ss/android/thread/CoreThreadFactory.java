package com.ss.android.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "<prefix>-<n>" and gives them the pool's priority and daemon flag. A
 * priority outside Thread.MIN_PRIORITY..MAX_PRIORITY (the serial pool passes 0) keeps the default.
 */
public class CoreThreadFactory implements ThreadFactory {
    private final String namePrefix;
    private final int priority;
    private final boolean daemon;
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public CoreThreadFactory(String namePrefix, int priority, boolean daemon) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, namePrefix + "-" + threadNumber.getAndIncrement());
        thread.setDaemon(daemon);
        if (priority >= Thread.MIN_PRIORITY && priority <= Thread.MAX_PRIORITY) {
            thread.setPriority(priority);
        }
        return thread;
    }
}
