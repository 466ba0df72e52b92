/*
 * Creates named, non-daemon threads for a pool and maps the pool's TTPriority to a Java thread
 * priority. Each factory takes the next number from a counter shared by all factories for its name
 * prefix, and numbers its own threads from 1. Thread names therefore read as prefix, pool number,
 * "-thread-", then thread number.
 */
package com.bytedance.frameworks.core.thread;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TTThreadFactory implements ThreadFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final String namePrefix;
    private final TTPriority.Priority priority;
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    TTThreadFactory(TTPriority.Priority priority, String prefix) {
        this.priority = priority;
        SecurityManager s = System.getSecurityManager();
        this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        if (TextUtils.isEmpty(prefix)) {
            // An empty or null prefix falls back to "ttdefault-". For example, if this factory
            // took pool number 1, its second thread is named ttdefault-1-thread-2.
            this.namePrefix = "ttdefault-" + poolNumber.getAndIncrement() + "-thread-";
        } else {
            this.namePrefix = prefix + poolNumber.getAndIncrement() + "-thread-";
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 4858);
        if (proxy.isSupported) {
            return (Thread) proxy.result;
        }
        Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        // LOW maps to Java priority 1. Otherwise, a thread that did not inherit priority 5 gets 3,
        // and one that did keeps 5.
        if (this.priority != null && this.priority.getValue() == TTPriority.Priority.LOW.getValue()) {
            t.setPriority(1);
        } else if (t.getPriority() != 5) {
            t.setPriority(3);
        } else {
            t.setPriority(5);
        }
        return t;
    }
}
