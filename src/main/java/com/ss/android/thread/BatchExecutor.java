/*
 * Items are added under a lock to a pending list. The first add after a delivery schedules one
 * deliver call after the delay, and later adds join the same batch. deliver swaps out the list
 * under the lock and then calls the callback outside it. flush cancels the scheduled run and
 * queues an immediate deliver.
 */
package com.ss.android.thread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Gathers the items added within one window of delay milliseconds (the window opens with the first
 * item) and hands them to the callback as one batch on the executor. flush() hands over at once.
 */
public class BatchExecutor<T> {
    private final Object lock = new Object();
    private final ScheduledExecutorService executor;
    /**
     * setDelay affects only windows opened after the change.
     */
    private volatile long delay;
    private List<T> pending = new ArrayList<>();
    private ScheduledFuture<?> scheduled;
    private BatchCallback<T> batchCallback;

    public interface BatchCallback<T> {
        void onBatch(List<T> datas);
    }

    public BatchExecutor(long delay, ScheduledExecutorService executor) {
        this.delay = delay;
        this.executor = executor;
    }

    public void setBatchCallback(BatchCallback<T> batchCallback) {
        this.batchCallback = batchCallback;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void add(T item) {
        synchronized (lock) {
            pending.add(item);
            // With a delay of 500, items added at 0, 100 and 400 ms go out together at about 500
            // ms. An item added at 600 ms opens a new window.
            if (scheduled == null) {
                scheduled = executor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        deliver();
                    }
                }, delay, TimeUnit.MILLISECONDS);
            }
        }
    }

    public void flush() {
        synchronized (lock) {
            if (scheduled != null) {
                // cancel(false) does not stop a deliver that is already running. In that case
                // flush's own deliver may find the list empty and return.
                scheduled.cancel(false);
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    private void deliver() {
        List<T> batch;
        synchronized (lock) {
            // Clearing this first lets the next add open a new window.
            scheduled = null;
            if (pending.isEmpty()) {
                return;
            }
            batch = pending;
            // The callback gets the old list to keep, and adds made during the callback go to the
            // new one.
            pending = new ArrayList<>();
        }
        BatchCallback<T> callback = batchCallback;
        if (callback != null) {
            callback.onBatch(batch);
        }
    }
}
