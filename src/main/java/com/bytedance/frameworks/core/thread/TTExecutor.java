/*
 * Holds one lazily created executor that hands TTRunnable tasks to a primary or secondary thread
 * pool obtained from TTThreadPool. getInstance builds the single instance under a class lock, and
 * the constructor copies the three pools into static fields, so those fields stay null until the
 * first getInstance call finishes. Each method first asks PatchProxy whether to redirect the call,
 * and when it reports supported, its result is used and the body is skipped.
 */
package com.bytedance.frameworks.core.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public class TTExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ConcurrentHashMap<String, TTRunnable> taskRegistry = new ConcurrentHashMap();
    /**
     * Volatile, so a thread that sees a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private static volatile TTExecutor instance = null;
    private static volatile ThreadPoolExecutor primaryPool = null;
    private static volatile ThreadPoolExecutor secondaryPool = null;
    private static volatile ScheduledExecutorService scheduledPool = null;
    private static final ConcurrentHashMap<String, TTRunnable> pendingRegistry = new ConcurrentHashMap();

    public static TTExecutor getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4842);
        if (proxy.isSupported) {
            return (TTExecutor) proxy.result;
        }
        if (instance == null) {
            synchronized (com.bytedance.frameworks.core.thread.TTExecutor.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new TTExecutor();
                }
            }
        }
        return instance;
    }

    private TTExecutor() {
        primaryPool = TTThreadPool.getPrimaryPool();
        secondaryPool = TTThreadPool.getSecondaryPool();
        scheduledPool = TTThreadPool.getScheduledPool();
    }

    public void executeOnPrimary(TTRunnable task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 4843).isSupported) {
            return;
        }
        if (task == null) {
            throw new IllegalArgumentException("param is not be null");
        }
        // When the pool is null, the task is dropped silently and no exception is thrown.
        if (primaryPool != null) {
            primaryPool.execute(task);
        }
    }

    public void executeOnSecondary(TTRunnable task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 4844).isSupported) {
            return;
        }
        if (task == null) {
            throw new IllegalArgumentException("param is not be null");
        }
        if (secondaryPool != null) {
            secondaryPool.execute(task);
        }
    }
}
