/*
 * Pairs a shared AtomicInteger tally with an optional callback. IntervalCounterTask increments the
 * tally and notifies the callback on each run.
 */
package com.norriren.framework.thread;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.atomic.AtomicInteger;

public class IntervalCounter {
    IntervalCounter.IntervalCallback callback;
    AtomicInteger count;
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface IntervalCallback {
        void onInterval(AtomicInteger count);
    }
}
