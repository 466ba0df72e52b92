/*
 * A ThreadPoolExecutor that wraps each Runnable given to execute in a CoreTask, unless it already
 * is one, and keeps monitoring figures for each pool: peak queue size, rejections, failed tasks,
 * and running totals of queue wait and execute time. Those totals come from each finished task's
 * time stats in afterExecute. Every instance shares one static rejection handler. It counts the
 * rejection, logs JSON about the pool and task, then posts the task to a lazily started
 * HandlerThread, so the task still runs outside the pool. Rejection and failure logs share one
 * static deque, capped at the 40 newest entries.
 */
package com.ss.android.thread;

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
     * Stays null until the first rejection, when initHandler creates it. Being volatile lets
     * postToRejectHandler read it without taking the class lock.
     */
    private static volatile Handler rejectHandler; //拒绝任务统一处理
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 拒绝任务的逻辑
     */
    private static CoreRejectedExecutionHandler rejectedExecutionHandler;
    /**
     * 任务拒绝次数
     */
    private AtomicInteger rejectCount;
    private AtomicInteger peakQueueSize;//线程池队列任务数峰值
    private AtomicInteger exceptionCount;//线程中所有执行过的任务，异常个数

    /**
     * Running sums of each CoreTask's "queue_wait_time" and "execute_time" values, in whatever
     * unit the task reports them. They are only written inside recordTaskMetrics under the
     * instance lock.
     */
    private volatile double totalQueueWaitTime;//线程池监控项，总的排队等待时长
    private volatile double totalExecuteTime;//线程池监控项，总的执行时间

    /**
     * Static, so every pool writes to the same log; saveExceptionLog guards it by synchronizing on
     * the deque itself.
     */
    private static ArrayDeque<String> exceptionLogs;//储存拒绝和异常日志

    static {
        rejectedExecutionHandler = new CoreRejectedExecutionHandler();
        exceptionLogs = new ArrayDeque<>();
    }

    /**
     * keepActiveTime is read in seconds. Every instance installs the shared static rejection
     * handler, so rejections from all pools take the same path.
     */
    public CoreThreadPoolExecutor(int coreThreadCount, int maxThreadCount, long keepActiveTime, BlockingQueue<Runnable> workQueue, CoreThreadFactory threadFactory) {
        super(coreThreadCount, maxThreadCount, keepActiveTime, TimeUnit.SECONDS, workQueue, threadFactory);
        this.rejectCount = new AtomicInteger(0);
        this.peakQueueSize = new AtomicInteger(0);
        this.exceptionCount = new AtomicInteger(0);
        this.totalQueueWaitTime = 0;
        this.totalExecuteTime = 0;
        this.setRejectedExecutionHandler(rejectedExecutionHandler);
    }

    public static class CoreRejectedExecutionHandler implements RejectedExecutionHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static, so unlike each pool's rejectCount it counts rejections across every pool that
         * uses this handler.
         */
        private static AtomicInteger rejectionCount = new AtomicInteger(0);

        private CoreRejectedExecutionHandler() {
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (PatchProxy.proxy(new Object[]{r, executor}, this, changeQuickRedirect, false, 23192).isSupported) {
                return;
            }
            rejectionCount.incrementAndGet();
            try {
                JSONObject exceptionObject = new JSONObject();
                // Pool name and active worker count are only added for a CoreThreadPoolExecutor.
                // The log is only saved when the rejected task is a CoreTask, which holds for
                // anything that came through this class's execute.
                if (executor instanceof CoreThreadPoolExecutor) {
                    CoreThreadPoolExecutor corePool = (CoreThreadPoolExecutor) executor;
                    corePool.incrementRejectCount();  //任务累计拒绝
                    exceptionObject.put("task_pool_name", corePool.getPoolName());
                    exceptionObject.put("active_worker_count", corePool.getActiveCount());
                }
                if (r instanceof CoreTask) {
                    JSONObject taskInfo = ((CoreTask) r).appendTaskInfo(exceptionObject);
                    taskInfo.put("task_add_thread_name", Thread.currentThread().getName());
                    saveExceptionLog(taskInfo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This is reached even after a JSONException, so a rejected task is never dropped
            // here. It runs later on the single "core-reject" thread, in the order the tasks were
            // posted.
            postToRejectHandler(r);//任务拒绝，抛给子线程处理
        }
    }

    private static void postToRejectHandler(Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, null, changeQuickRedirect, true, 23178).isSupported) {
            return;
        }
        if (rejectHandler == null) {
            initHandler();
        }
        // The field is read once into a local, so the null check and the post use the same
        // Handler.
        Handler handler = rejectHandler;
        if (handler != null) {
            handler.post(r);
        }
    }

    private static void initHandler() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 23179).isSupported) {
            return;
        }
        if (null == rejectHandler) {
            // Double-checked locking on the class: the second null check stops two racing first
            // rejections from each starting their own thread.
            synchronized (CoreThreadPoolExecutor.class) {
                if (null == rejectHandler) {
                    HandlerThread rejectThread = new HandlerThread("core-reject");   //拒绝任务线程不在线程池管理
                    rejectThread.start();
                    rejectHandler = new Handler(rejectThread.getLooper());
                }
            }
        }
    }

    private static void saveExceptionLog(JSONObject log) {
        if (PatchProxy.proxy(new Object[]{log}, null, changeQuickRedirect, true, 23180).isSupported) {
            return;
        }
        synchronized (exceptionLogs) {
            exceptionLogs.offer(log.toString());//线程池异常、拒绝信息存入日志队列
            //控制长度保证内存
            if (exceptionLogs.size() > 40) {
                exceptionLogs.poll();
            }
        }
    }

    public void incrementRejectCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23182).isSupported) {
            return;
        }
        this.rejectCount.incrementAndGet();
    }

    /**
     * @return 线程池队列中的任务数
     */
    public int getQueueSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23184);
        if (result.isSupported) {
            return (int) result.result;
        }
        return getQueue().size();
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {//捕获任务异常（只能捕获execute方法的异常）
        if (PatchProxy.proxy(new Object[]{r, t}, this, changeQuickRedirect, false, 23186).isSupported) {
            return;
        }
        // Metrics are recorded before t is checked, so tasks that finish normally also count
        // toward the time totals.
        if (r instanceof CoreTask) {
            recordTaskMetrics(((CoreTask) r).getTimeStats());
        }
        if (t == null) {
            return;
        }
        // This counts every failure, but a log line is only saved when r is a CoreTask.
        this.exceptionCount.incrementAndGet();
        try {
            // 保存任务异常信息
            JSONObject exceptionObject = new JSONObject();
            exceptionObject.put("task_pool_name", this.getPoolName());
            if (r instanceof CoreTask) {
                JSONObject taskInfo = ((CoreTask) r).appendTaskInfo(exceptionObject);
                taskInfo.put("task_exception", t.getClass().getName() + "exception message: " + t.getMessage());
                saveExceptionLog(taskInfo);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param timeStats 任务的排队与执行耗时
     */
    private void recordTaskMetrics(Map<String, Long> timeStats) {
        if (PatchProxy.proxy(new Object[]{timeStats}, this, changeQuickRedirect, false, 23187).isSupported) {
            return;
        }
        if (timeStats == null) {
            throw new IllegalArgumentException("CoreThreadPool taskMetrics not illegal!");
        }
        // += on a volatile double is a separate read and write, so the lock keeps concurrent
        // afterExecute calls from losing updates. Both totals change together.
        synchronized (this) {
            this.totalQueueWaitTime += (double) timeStats.get("queue_wait_time");
            this.totalExecuteTime += (double) timeStats.get("execute_time");
        }
    }

    @Override
    public void execute(Runnable command) {
        if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 23189).isSupported) {
            return;
        }
        CoreTask coreTask;
        if (command instanceof CoreTask) {
            coreTask = (CoreTask) command;
        } else {
            coreTask = new CoreTask(command);
        }
        //记录峰值
        int size = getQueueSize();
        if (size >= this.peakQueueSize.get()) {
            this.peakQueueSize.set(size + 1);
        }
        super.execute(coreTask);
    }

    /**
     * Both rejection and failure logs store this constant as "task_pool_name".
     */
    public String getPoolName() {
        return "CoreThreadPoolExecutor";
    }
}
