/*
 * A lazily created singleton whose one HandlerThread runs both posted work and the tick. Because
 * they share the looper, no two of them ever run at the same time. The first tick comes 30 seconds
 * after the manager is created, not after a task is added.
 */
package com.bytedance.apm.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The monitor's one worker thread: work posted to it runs in order, and every registered time task
 * is called each 30 seconds with the wall-clock time.
 */
public class AsyncEventManager {
    public static final long TIME_TASK_INTERVAL_MS = 30 * 1000L;

    private static volatile AsyncEventManager instance;

    private final Handler handler;
    /**
     * Tasks can be added from any thread while a tick iterates. An equal task added twice is kept
     * once.
     */
    private final CopyOnWriteArraySet<IMonitorTimeTask> timeTasks = new CopyOnWriteArraySet<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            runTimeTasks(System.currentTimeMillis());
            // Scheduled from the moment the tasks finish, so a slow flush pushes every later tick
            // back by its own run time.
            handler.postAtTime(this, SystemClock.uptimeMillis() + TIME_TASK_INTERVAL_MS);
        }
    };

    public interface IMonitorTimeTask {
        void onTimeEvent(long timeStamp);
    }

    private AsyncEventManager() {
        HandlerThread thread = new HandlerThread("apm-async");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.postDelayed(tick, TIME_TASK_INTERVAL_MS);
    }

    public static AsyncEventManager getInstance() {
        if (instance == null) {
            // Double-checked locking; the volatile field makes the fully built instance visible to
            // other threads.
            synchronized (AsyncEventManager.class) {
                if (instance == null) {
                    instance = new AsyncEventManager();
                }
            }
        }
        return instance;
    }

    public void addTimeTask(IMonitorTimeTask task) {
        if (task != null) {
            timeTasks.add(task);
        }
    }

    public void post(Runnable runnable) {
        if (runnable != null) {
            handler.post(runnable);
        }
    }

    public void runTimeTasks(long timeStamp) {
        for (IMonitorTimeTask task : timeTasks) {
            try {
                // A task's throwable is swallowed so the remaining tasks still run and the tick
                // keeps rescheduling itself.
                task.onTimeEvent(timeStamp);
            } catch (Throwable ignored) {
            }
        }
    }
}
