/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread named
 * "godzilla_serialExecutor", through one process-wide instance. execute queues a wrapper around
 * each task. Each wrapper, once its task ends, calls scheduleNext to hand the next queued wrapper
 * to the underlying executor. Both methods synchronize on the instance, so the queue and
 * activeTask change together.
 */
package com.bytedance.platform.godzilla.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SerialExecutor implements Executor {
    private static SerialExecutor instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public ChangeQuickRedirect changeQuickRedirect;

        public Thread newThread(Runnable r) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 5833);
            if (result.isSupported) {
                return (Thread) result.result;
            }
            return new Thread(r, "godzilla_serialExecutor");
        }
    });
    final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
    /**
     * Non-null while a wrapper has been handed to the executor; null means the chain is idle and
     * the next execute must restart it.
     */
    private Runnable activeTask;

    private SerialExecutor() {
    }

    public static SerialExecutor getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5829);
        if (result.isSupported) {
            return (SerialExecutor) result.result;
        }
        if (instance == null) {
            synchronized (SerialExecutor.class) {
                if (instance == null) {
                    instance = new SerialExecutor();
                }
            }
        }
        return instance;
    }

    public synchronized void execute(final Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 5830).isSupported) {
            return;
        }
        tasks.offer(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5834).isSupported) {
                    return;
                }
                // A throwing task is swallowed, and the finally still advances the queue, so one
                // failure does not stall later tasks.
                try {
                    r.run();
                } catch (Throwable ignored) {
                } finally {
                    scheduleNext();
                }

            }
        });
        // Example: execute(A) while idle starts A at once; execute(B) during A only queues B; when
        // A ends, its wrapper polls B.
        if (activeTask == null) {
            scheduleNext();
        }

    }

    private synchronized void scheduleNext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5831).isSupported) {
            return;
        }
        // An empty queue leaves activeTask null here, marking the chain idle.
        if ((activeTask = tasks.poll()) != null) {
            executor.execute(activeTask);
        }
    }
}
