/*
 * Each run increments the shared counter's tally and then passes the live AtomicInteger to the
 * callback, if one is set. The `counter` field must be assigned before `run` is called.
 */
package com.norriren.framework.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IntervalCounterTask implements Runnable {
    IntervalCounter counter;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7466).isSupported) {
            return;
        }
        this.counter.count.incrementAndGet();
        // The callback receives the live counter rather than a snapshot, so the value it reads may
        // already include later increments.
        if (this.counter.callback != null) {
            this.counter.callback.onInterval(this.counter.count);
        }
    }
}
