/*
 * Extends ThreadPoolExecutor so that `execute` wraps every command in a CoreTask and notes a peak
 * queue size before handing it to the base pool. `afterExecute` adds each CoreTask's queue-wait
 * and run times to running totals, counts tasks that threw, and logs them as JSON strings. All
 * pools share the bounded log and one static rejection handler. The handler logs the rejected task
 * and reposts it to a lazily started "core-reject" HandlerThread, so the task still runs. Most
 * methods first ask PatchProxy whether an installed patch takes over, and skip their own body when
 * it does.
 */
package com.norriren.framework.thread;

import com.ss.android.thread.CoreThreadFactory;
import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Shared by all pools and null until the first rejection; `initHandler` creates it.
     */
    private static Handler handler;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One instance serves every pool, so its static counter covers rejections across all pools.
     */
    private static CoreRejectedExecutionHandler rejectedHandler = new CoreRejectedExecutionHandler();
    // Most recent failure and rejection reports, capped at 40 entries
    private static ArrayDeque<String> errorLog = new ArrayDeque();
    private AtomicInteger rejectedCount = new AtomicInteger(0);
    /**
     * Set in `execute` to one more than the queue length seen at submission, i.e. the size the
     * queue is expected to reach.
     */
    private AtomicInteger peakQueueSize = new AtomicInteger(0);
    private AtomicInteger exceptionCount = new AtomicInteger(0);
    /**
     * Volatile alone does not make `+=` atomic, so `recordTaskMetrics` updates both totals inside
     * `synchronized (this)`.
     */
    private volatile double totalQueueWaitTime = 0.0D;
    private volatile double totalExecuteTime = 0.0D;

    /**
     * keepAliveTime is taken in seconds. The shared CoreRejectedExecutionHandler replaces the base
     * class's default policy, which would throw on rejection.
     */
    public CoreThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, BlockingQueue<Runnable> workQueue, CoreThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue, threadFactory);
        this.setRejectedExecutionHandler(rejectedHandler);
    }

    public String getPoolName() {
        return "CoreThreadPoolExecutor";
    }

    // Rejected tasks are run on a single fallback handler thread
    private static void runOnRejectThread(Runnable command) {
        if (PatchProxy.proxy(new Object[]{command}, (Object)null, changeQuickRedirect, true, 7427).isSupported) {
            return;
        }

        // This outer check avoids taking the class lock on every rejection once the thread exists.
        if (handler == null) {
            initHandler();
        }

        // `initHandler` returns early when a patch intercepts it, so `handler` can still be null
        // here.
        if (handler != null) {
            handler.post(command);
        }

    }

    private static void initHandler() {
        if (PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 7428).isSupported) {
            return;
        }

        if (handler == null) {
            synchronized (CoreThreadPoolExecutor.class) {
                if (handler == null) {
                    // Every rejected task from every pool runs on this one thread, one at a time
                    // in post order.
                    HandlerThread rejectThread = new HandlerThread("core-reject");
                    rejectThread.start();
                    // `getLooper` waits until the newly started thread has prepared its looper.
                    handler = new Handler(rejectThread.getLooper());
                }

            }
        }

    }

    private static void recordError(JSONObject error) {
        if (PatchProxy.proxy(new Object[]{error}, (Object)null, changeQuickRedirect, true, 7429).isSupported) {
            return;
        }
        synchronized (errorLog) {
            errorLog.offer(error.toString());
            // Adding the 41st entry makes the size 41, so the oldest is polled and 40 remain.
            if (errorLog.size() > 40) {
                errorLog.poll();
            }

        }
    }

    public void incrementRejectedCount() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7431).isSupported) {
            this.rejectedCount.incrementAndGet();
        }
    }

    public int getQueueSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7433);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            // Counts only tasks still waiting in the queue, not the ones currently running.
            return this.getQueue().size();
        }
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        if (!PatchProxy.proxy(new Object[]{r, t}, this, changeQuickRedirect, false, 7435).isSupported) {
            // `execute` wraps everything it receives, so tasks that enter through it arrive here
            // as CoreTask and carry timings.
            if (r instanceof CoreTask) {
                CoreTask coreTask = (CoreTask) r;
                Map<String, Long> taskTimes = coreTask.getTimings();
                this.recordTaskMetrics(taskTimes);
            }

            // `t` is the exception that ended the task's run; it is null when the task completed
            // normally.
            if (t != null) {
                this.exceptionCount.incrementAndGet();

                try {
                    JSONObject json = new JSONObject();
                    json.put("task_pool_name", this.getPoolName());
                    // A log entry is written only for CoreTask, although `exceptionCount` was
                    // already incremented above.
                    if (r instanceof CoreTask) {
                        json = ((CoreTask) r).fillTaskInfo(json);
                        // The class name and the label are joined with no separator, e.g.
                        // "java.lang.IllegalStateExceptionexception message: boom".
                        json.put("task_exception", t.getClass().getName() + "exception message: " + t.getMessage());
                        recordError(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private void recordTaskMetrics(Map<String, Long> taskTimes) {
        if (!PatchProxy.proxy(new Object[]{taskTimes}, this, changeQuickRedirect, false, 7436).isSupported) {
            // Thrown on the worker thread inside `afterExecute`.
            if (taskTimes == null) {
                throw new IllegalArgumentException("CoreThreadPool taskMetrics not illegal!");
            }
            synchronized (this) {
                // Both keys "queue_wait_time" and "execute_time" are unboxed, so each must be
                // present in the map.
                this.totalQueueWaitTime += (double) taskTimes.get("queue_wait_time");
                this.totalExecuteTime += (double)taskTimes.get("execute_time");
            }
        }

    }

    @Override
    public void execute(Runnable command) {
        if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 7438).isSupported) {
            return;
        }
        CoreTask coreTask;
        // An existing CoreTask is passed through as is, so it is never wrapped twice.
        if (command instanceof CoreTask) {
            coreTask = (CoreTask) command;
        } else {
            coreTask = new CoreTask(command);
        }

        // Example: with 3 tasks queued and a peak of 3, the peak becomes 4, on the assumption that
        // this task will join the queue.
        int curSize = this.getQueueSize();
        if (curSize >= this.peakQueueSize.get()) {
            this.peakQueueSize.set(curSize + 1);
        }

        // When the pool cannot accept the task, the base class calls the rejection handler
        // synchronously on this calling thread.
        super.execute(coreTask);
    }

    public static class CoreRejectedExecutionHandler implements RejectedExecutionHandler {
        /**
         * A static tally across all pools, separate from each pool's own `rejectedCount`.
         */
        private static AtomicInteger rejectedCount = new AtomicInteger(0);
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so the only instance is the shared one held by the enclosing class.
         */
        private CoreRejectedExecutionHandler() {
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (!PatchProxy.proxy(new Object[]{r, executor}, this, changeQuickRedirect, false, 7441).isSupported) {
                rejectedCount.incrementAndGet();

                try {
                    JSONObject json = new JSONObject();
                    // For any other executor type, the pool name and active count are left out of
                    // the entry.
                    if (executor instanceof CoreThreadPoolExecutor) {
                        ((CoreThreadPoolExecutor) executor).incrementRejectedCount();
                        json.put("task_pool_name", ((CoreThreadPoolExecutor) executor).getPoolName());
                        json.put("active_worker_count", ((CoreThreadPoolExecutor) executor).getActiveCount());
                    }

                    if (r instanceof CoreTask) {
                        json = ((CoreTask) r).fillTaskInfo(json);
                        // Rejection runs on the thread that called `execute`, so this names the
                        // submitter.
                        json.put("task_add_thread_name", Thread.currentThread().getName());
                        CoreThreadPoolExecutor.recordError(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The task is not dropped, whatever caused the rejection. It runs later on the
                // "core-reject" thread, even if building the JSON entry failed.
                CoreThreadPoolExecutor.runOnRejectThread(r);
            }
        }
    }
}
