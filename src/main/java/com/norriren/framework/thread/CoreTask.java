/*
 * Wraps a Runnable and records when it was created, started and finished, in wall-clock
 * milliseconds. run stamps the start, runs the wrapped task and stamps the end. getTimings derives
 * the queue wait and the execution time from those stamps, and fillTaskInfo adds the creation time
 * and the wrapped class name to JSON.
 */
package com.norriren.framework.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static AtomicLong taskCounter = new AtomicLong(0);

    protected final Runnable task;

    protected long createTime;
    protected long startTime;
    protected long endTime;

    public CoreTask(Runnable task) {
        createTime = System.currentTimeMillis();
        // Zero marks a stage not reached yet, so getTimings called before run gives a negative
        // queue wait and a zero execute time.
        startTime = 0;
        endTime = 0;
        taskCounter.incrementAndGet();
        this.task = task;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7412).isSupported) {
            return;
        }
        try {
            startTime = System.currentTimeMillis();
            task.run();
        } finally {
            // The end is stamped in finally, so a task that throws still gets an execution time
            // before the exception propagates.
            endTime = System.currentTimeMillis();
        }
    }

    public JSONObject fillTaskInfo(JSONObject info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { info }, this, changeQuickRedirect, false, 7413);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // A null argument gets a fresh object; a JSONException is printed, and the partly filled
        // object is still returned.
        if (info == null) {
            info = new JSONObject();
        }
        try {
            info.put("task_create_time", Dates.format("hh:mm:ss", createTime));
            info.put("task_class_name", task.getClass().getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 排队等待时间与执行时间（毫秒）
     */
    public Map<String, Long> getTimings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7414);
        if (result.isSupported) {
            return (Map) result.result;
        }
        Map<String, Long> timings = new HashMap<>();
        timings.put("queue_wait_time", startTime - createTime);
        timings.put("execute_time", endTime - startTime);
        return timings;
    }
}
