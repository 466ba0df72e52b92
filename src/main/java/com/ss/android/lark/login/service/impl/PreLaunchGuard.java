/*
 * Waits for a set of keyed asynchronous callbacks to report back, with a deadline on the main
 * thread. createCallback marks a key as pending and returns a wrapper. The wrapper's onSuccess or
 * onError stores a result under that key and rechecks whether any key is still pending. start arms
 * a timeout on a main-looper Handler. Whichever comes first, all keys answered or the timeout,
 * sets the state to completed or timed out and runs the matching action from setCallbacks, while
 * results stay readable through getResult.
 */
package com.ss.android.lark.login.service.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class PreLaunchGuard {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each registered key to the shared PENDING marker until its callback replaces it with a
     * new result. It is a ConcurrentHashMap, so getResult can read it without taking the guard's
     * lock.
     */
    private Map<String, CallBackResult> results;
    private Handler handler;
    private long timeoutMillis;
    private Runnable completeAction;
    private Runnable timeoutAction;
    // 1 = created, 2 = waiting, 3 = completed, 4 = timed out
    private int state;

    /**
     * Posted by start; it takes the guard's lock so its state check cannot interleave with a
     * callback completing the guard at the same moment.
     */
    private Runnable timeoutTask = new Runnable() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13700).isSupported) {
                return;
            }
            synchronized (PreLaunchGuard.this) {
                PreLaunchGuard.this.onTimeout();
            }
        }
    };

    public PreLaunchGuard(long timeout, TimeUnit unit) {
        this.state = 1;
        // Bound to the main looper, so the timeout task runs on the main thread whichever thread
        // calls start.
        this.handler = new Handler(Looper.getMainLooper()) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13699).isSupported) {
                    return;
                }
                super.handleMessage(msg);
            }
        };
        // Kept in milliseconds for postDelayed; for example new PreLaunchGuard(3,
        // TimeUnit.SECONDS) stores 3000.
        this.timeoutMillis = unit.toMillis(timeout);
        this.results = new ConcurrentHashMap();
    }

    public PreLaunchGuard(long timeout) {
        this(timeout, TimeUnit.MILLISECONDS);
    }

    /**
     * Each action is read only when completion or timeout happens, so setting them late still
     * works if done before then; a null action is skipped.
     */
    public void setCallbacks(Runnable onComplete, Runnable onTimeout) {
        this.completeAction = onComplete;
        this.timeoutAction = onTimeout;
    }

    private void onTimeout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13691).isSupported) {
            // Only a guard that start moved to waiting can time out. Once it has completed, or if
            // it was never started, a late timeout does nothing, so the timeout action runs at
            // most once.
            if (this.state != 2) {
                return;
            }
            this.state = 4;
            if (this.timeoutAction != null) {
                this.timeoutAction.run();
            }

        }
    }

    /**
     * Reached only from checkCompletion under the guard's lock, after the timeout task has been
     * removed.
     */
    private void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13692).isSupported) {
            this.state = 3;
            if (this.completeAction != null) {
                this.completeAction.run();
            }

        }
    }

    private void checkCompletion() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13693).isSupported) {
            // A completed or timed-out guard still stores late results but triggers nothing. A
            // guard still in the created state can finish here: if every callback answers before
            // start, completion runs and start then returns early.
            if (this.state != 4 && this.state != 3) {
                // Still waiting while any registered callback has not reported back
                for (Map.Entry<String, CallBackResult> entry : this.results.entrySet()) {
                    // Compares by identity with the single PENDING instance; a real result is
                    // always a new object, even when its data is null. If no key was registered,
                    // no wrapper exists to reach this check, so only the timeout can end a started
                    // guard.
                    if (entry.getValue() == PreLaunchGuard.CallBackResult.PENDING) {
                        return;
                    }
                }

                // Removing the posted task keeps onTimeout from running after completion.
                this.handler.removeCallbacks(this.timeoutTask);
                this.finish();
            }
        }
    }

    public <T> IGetDataCallback<T> createCallback(String key, Class<T> type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, type}, this, changeQuickRedirect, false, 13694);
        if (proxyResult.isSupported) {
            return (IGetDataCallback) proxyResult.result;
        } else {
            // Registering a key twice resets it to PENDING, and both wrappers then write to one
            // entry, so the first answer for that key counts for both.
            this.results.put(key, PreLaunchGuard.CallBackResult.PENDING);
            return new PreLaunchGuard.GetDataCallbackWrapper(key);
        }
    }

    public <T> CallBackResult<T> getResult(@NonNull String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 13695);
        // Yields PENDING for a key still waiting and null for a key never registered.
        return proxyResult.isSupported ? (CallBackResult) proxyResult.result : (CallBackResult) this.results.get(key);
    }

    /**
     * Synchronized like the callbacks, so arming the timer cannot interleave with a finishing
     * callback. Calling it twice while waiting posts the task twice; removeCallbacks on completion
     * drops both.
     */
    public synchronized void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13696).isSupported) {
            if (this.state == 3 || this.state == 4) {
                return;
            }
            this.state = 2;
            this.handler.postDelayed(this.timeoutTask, this.timeoutMillis);
        }
    }

    public static class CallBackResult<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private T data;
        private ErrorResult error;
        /**
         * Shared marker for a key with no answer yet; both its data and its error are null.
         */
        private static final PreLaunchGuard.CallBackResult PENDING = new PreLaunchGuard.CallBackResult();

        public T getData() {
            return this.data;
        }
    }

    /**
     * An inner class, so each wrapper uses the owning guard's map and lock; it keeps one key for
     * its lifetime.
     */
    public class GetDataCallbackWrapper<T> implements IGetDataCallback<T> {
        public ChangeQuickRedirect changeQuickRedirect;
        private String key;

        public GetDataCallbackWrapper(String key) {
            this.key = key;
        }

        @Override
        public void onSuccess(T data) {
            if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13701).isSupported) {
                // The result is built outside the lock; only the map write and completion check
                // must be atomic with the other callbacks and the timeout.
                PreLaunchGuard.CallBackResult result = new PreLaunchGuard.CallBackResult();
                result.data = data;
                synchronized (PreLaunchGuard.this) {
                    PreLaunchGuard.this.results.put(this.key, result);
                    PreLaunchGuard.this.checkCompletion();
                }

            }
        }

        @Override
        public void onError(ErrorResult errorResult) {
            if (!PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 13702).isSupported) {
                // An error also counts as an answer: the key stops being pending and can complete
                // the guard, with data left null and error set.
                PreLaunchGuard.CallBackResult result = new PreLaunchGuard.CallBackResult();
                result.error = errorResult;
                synchronized (PreLaunchGuard.this) {
                    PreLaunchGuard.this.results.put(this.key, result);
                    PreLaunchGuard.this.checkCompletion();
                }

            }
        }
    }
}
