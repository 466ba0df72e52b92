/*
 * Background worker that drains queued LogEntry objects one at a time and hands each one to
 * RLog.log. Producers call enqueue and then wakeUp. The run loop takes the lock, polls one entry
 * and emits it. When the queue is empty, it clears busy and waits on the lock until woken.
 */
package com.ss.android.lark.log.rlog;

import com.bytedance.lark.sdk.log.RLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.LogEntry;

import java.util.concurrent.ConcurrentLinkedQueue;

public class RLogThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True while the worker holds the lock and is draining; wakeUp skips the notify while it is
     * set.
     */
    private volatile boolean busy;
    private final Object lock = new Object();
    /**
     * A lock-free queue, so enqueue never blocks on the worker's lock.
     */
    private ConcurrentLinkedQueue<LogEntry> pending = new ConcurrentLinkedQueue<>();

    public RLogThread(String threadName) {
        super(threadName);
    }

    public void enqueue(LogEntry logEntry) {
        if (PatchProxy.proxy(new Object[]{logEntry}, this, changeQuickRedirect, false, 13504).isSupported) {
            return;
        }
        // Adding an entry does not wake a waiting worker on its own; callers must follow with
        // wakeUp.
        this.pending.add(logEntry);
    }

    public void wakeUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13505).isSupported) {
            return;
        }
        if (!this.busy) {
            synchronized (this.lock) {
                this.lock.notify();
            }
        }
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13506).isSupported) {
            return;
        }
        // The thread was built with only a name, so Thread.run has no target and does nothing
        // here.
        super.run();
        while (true) {
            synchronized (this.lock) {
                this.busy = true;
                try {
                    LogEntry item = this.pending.poll();
                    if (item != null) {
                        emit(item);
                    } else {
                        this.busy = false;
                        // Re-checking under the lock lets an entry added after the failed poll be
                        // handled on the next pass instead of waiting for another wakeUp.
                        if (this.pending.isEmpty()) {
                            this.lock.wait();
                        }
                        this.busy = true;
                    }
                } catch (InterruptedException e) {
                    // An interrupt does not end the thread: the trace is printed and the loop
                    // keeps going, since while(true) has no exit.
                    e.printStackTrace();
                    this.busy = false;
                }
            }
        }
    }

    private void emit(LogEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 13507).isSupported) {
            return;
        }
        // Called with the lock held, so RLog.log runs on this worker thread for one entry at a
        // time, in queue order.
        RLog.log(entry.time, entry.module, entry.fileName, entry.tag, entry.message, entry.error, entry.functionName, entry.lineNumber, entry.level, entry.threadInfo, entry.processId, entry.getHeaders());
    }
}
