/*
 * Wraps a Runnable to record when it was created, started and finished in epoch milliseconds.
 * getTimeStats turns those times into queue wait and run durations. appendTaskInfo adds the
 * creation time and the wrapped class name to a JSON object.
 */
package com.ss.android.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.Dates;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Counts every CoreTask built in the process; the shown code only increments it.
     */
    private static AtomicLong createdTaskCount = new AtomicLong(0);
    protected long createTime = System.currentTimeMillis();
    /**
     * Start and end stay 0 until run, so stats read before then are not real durations.
     */
    protected long startTime = 0;
    protected long endTime = 0;
    protected final Runnable runnable;

    public CoreTask(final Runnable runnable) {
        createdTaskCount.incrementAndGet();
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23163).isSupported) {
            return;
        }
        try {
            startTime = System.currentTimeMillis();
            runnable.run();
        } finally {
            endTime = System.currentTimeMillis();
        }
    }

    public JSONObject appendTaskInfo(JSONObject taskInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskInfo}, this, changeQuickRedirect, false, 23164);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // A null argument gets a new object, so callers always receive a non-null result.
        if (taskInfo == null) {
            taskInfo = new JSONObject();
        }
        try {
            taskInfo.put("task_create_time", Dates.format("hh:mm:ss", createTime));
            taskInfo.put("task_class_name", runnable.getClass().getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return taskInfo;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Long> getTimeStats() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23165);
        if (result.isSupported) {
            return (Map<String, Long>) result.result;
        }
        Map<String, Long> timeStats = new HashMap<>();
        // For example, created at 1000, started at 1250 and ended at 1400 gives a queue wait of
        // 250 and an execute time of 150.
        timeStats.put("queue_wait_time", startTime - createTime);
        timeStats.put("execute_time", endTime - startTime);
        return timeStats;
    }
}
