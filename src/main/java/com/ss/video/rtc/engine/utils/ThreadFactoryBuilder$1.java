/*
 * ThreadFactory that makes a new, unstarted Thread for each runnable and applies only the settings
 * whose fields are non-null: a numbered name, the daemon flag and the priority. A null field
 * leaves that property at the value the new Thread takes by default from the creating thread.
 */
package com.ss.video.rtc.engine.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class ThreadFactoryBuilder$1 implements ThreadFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    String val$threadName;
    AtomicLong val$threadCounter;
    Boolean val$daemon;
    Integer val$priority;

    @Override
    public Thread newThread(Runnable runnable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 41697);
        if (result.isSupported) {
            return (Thread) result.result;
        }
        Thread newThread = new Thread(runnable);
        if (this.val$threadName != null) {
            // The counter is shared by all threads from this factory and getAndIncrement is
            // atomic, so with name "rtc" and the counter at 0 the threads are named "rtc-0",
            // "rtc-1" and so on, with no number repeated even when threads are created
            // concurrently.
            newThread.setName(this.val$threadName + "-" + this.val$threadCounter.getAndIncrement());
        }
        if (this.val$daemon != null) {
            newThread.setDaemon(this.val$daemon.booleanValue());
        }
        if (this.val$priority != null) {
            newThread.setPriority(this.val$priority.intValue());
        }
        return newThread;
    }
}
