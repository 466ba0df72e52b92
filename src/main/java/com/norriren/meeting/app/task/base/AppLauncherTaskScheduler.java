/*
 * Runs app-start tasks. addTask registers each task with a TaskDependencyResolver and queues it,
 * and launchAll hands every queued task to dispatchTask in insertion order. dispatchTask picks one
 * of three paths from isAsync and getDelay: the CoreThreadPool scheduled pool, a delayed post
 * through UICallbackExecutor, or an immediate run on the calling thread. Every path ends in
 * executeTask, which reports start and finish to the resolver around launch. Each method first
 * asks Robust's PatchProxy whether a redirect handles it, and if one does, the method skips its
 * own body.
 */
package com.norriren.meeting.app.task.base;

import android.content.Context;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.log.Log;
import com.ss.android.thread.CoreThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppLauncherTaskScheduler {
    private static final String TAG;
    public static ChangeQuickRedirect changeQuickRedirect;
    private TaskDependencyResolver dependencyResolver = new TaskDependencyResolver();
    private List<ILaunchTask> tasks = new ArrayList();

    /**
     * prepare runs before markStarted, and launch runs after it. An Exception from launch is
     * logged with the task name in brackets and then swallowed, so one failing synchronous task
     * does not stop launchAll from dispatching the rest.
     */
    private void executeTask(ILaunchTask iLaunchTask, Context context) {
        if (PatchProxy.proxy(new Object[]{iLaunchTask, context}, this, changeQuickRedirect, false, 8273).isSupported) {
            return;
        }
        iLaunchTask.prepare();
        SystemClock.uptimeMillis();
        this.dependencyResolver.markStarted(iLaunchTask);
        try {
            iLaunchTask.launch(context);
        } catch (Exception e) {
            Log.e(TAG, "[" + iLaunchTask.getTaskName() + "]" + e.getMessage(), e, true);
        } finally {
            // This sits in finally so the resolver sees the task finish even when launch throws.
            this.dependencyResolver.markFinished(iLaunchTask);
        }
    }

    /**
     * Returns this so calls can be chained, as in addTask(a).addTask(b).
     */
    public AppLauncherTaskScheduler addTask(ILaunchTask iLaunchTask) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iLaunchTask}, this, changeQuickRedirect, false, 8269);
        if (proxy.isSupported) {
            return (AppLauncherTaskScheduler) proxy.result;
        }
        this.dependencyResolver.register(iLaunchTask);
        this.tasks.add(iLaunchTask);
        return this;
    }

    public void launchAll(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8270).isSupported) {
            // If a synchronous task calls addTask on this scheduler during this loop, the
            // ArrayList iterator throws ConcurrentModificationException.
            for (ILaunchTask iLaunchTask : this.tasks) {
                dispatchTask(iLaunchTask, context);
            }
            // After the clear, a second launchAll runs only tasks added since the first call, and
            // the resolver is not told of the clear.
            this.tasks.clear();
        }
    }

    private void dispatchTask(final ILaunchTask iLaunchTask, final Context context) {
        if (!PatchProxy.proxy(new Object[]{iLaunchTask, context}, this, changeQuickRedirect, false, 8271).isSupported) {
            if (iLaunchTask.isAsync()) {
                scheduleTask(iLaunchTask, context);
            } else if (iLaunchTask.getDelay() > 0) {
                // getDelay is in seconds on both delayed paths. A delay of 3 posts after 3 * 1000
                // = 3000 ms here, and scheduleTask schedules it after 3 TimeUnit.SECONDS.
                UICallbackExecutor.postDelayed(() -> executeDelayedTask(iLaunchTask, context), iLaunchTask.getDelay() * 1000);
            } else {
                executeTask(iLaunchTask, context);
            }
        }
    }

    private void executeDelayedTask(ILaunchTask iLaunchTask, Context context) {
        if (!PatchProxy.proxy(new Object[]{iLaunchTask, context}, this, changeQuickRedirect, false, 8275).isSupported) {
            executeTask(iLaunchTask, context);
        }
    }

    private void scheduleTask(final ILaunchTask iLaunchTask, final Context context) {
        if (!PatchProxy.proxy(new Object[]{iLaunchTask, context}, this, changeQuickRedirect, false, 8272).isSupported) {
            Runnable runnable = () -> executeAsyncTask(iLaunchTask, context);
            if (iLaunchTask.getDelay() > 0) {
                CoreThreadPool.getInstance().getScheduledThreadPool().schedule(runnable, iLaunchTask.getDelay(), TimeUnit.SECONDS);
            } else {
                CoreThreadPool.getInstance().getScheduledThreadPool().submit(runnable);
            }
        }
    }

    private void executeAsyncTask(ILaunchTask iLaunchTask, Context context) {
        if (!PatchProxy.proxy(new Object[]{iLaunchTask, context}, this, changeQuickRedirect, false, 8274).isSupported) {
            executeTask(iLaunchTask, context);
        }
    }

    static {
        TAG = "AppLauncherTaskScheduler";
    }
}
