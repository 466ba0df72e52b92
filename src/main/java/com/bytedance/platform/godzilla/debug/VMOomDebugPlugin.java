/*
 * Samples this process's thread count, virtual size and resident size from /proc when an Activity
 * is created or paused, and keeps the samples in a static map for experimental OOM diagnosis. init
 * registers the lifecycle callbacks, but nothing is recorded until start sets the started flag.
 * Each recorded event hands a task to the SerialExecutor instance. That task reads
 * /proc/<pid>/stat through collectProcStats and stores the result under a key built from the
 * Activity's local class name, the event name and its hash code.
 */
package com.bytedance.platform.godzilla.debug;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.platform.godzilla.common.Logger;
import com.bytedance.platform.godzilla.common.SerialExecutor;
import com.bytedance.platform.godzilla.plugin.BasePlugin;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 仅作实验插件使用！！！
 * 用于收集OOM的兜底信息
 */
public class VMOomDebugPlugin extends BasePlugin {
    // 记录Activity生命周期节点对应的进程数据
    private static Map<String, Map<String, String>> activityStats = new LinkedHashMap<>(500);
    /**
     * Volatile because start may set it on a different thread from the main-thread lifecycle
     * callbacks that read it. Before start is called, every callback skips sampling.
     */
    private volatile boolean started = false;

    @Override
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        Logger.info(getPluginName(), "init");
    }

    @Override
    public void start() {
        started = true;
        Logger.info(getPluginName(), "start");
    }

    @Override
    public String getPluginName() {
        return "VMOomDebugPlugin";
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
            if(started){
                SerialExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Key example: an Activity whose local class name is MainActivity with
                        // hash code 12345 gives MainActivity_create_12345. A second put with the
                        // same key replaces the value, but LinkedHashMap keeps the first insertion
                        // position.
                        activityStats.put(activity.getLocalClassName()+"_create_"+activity.hashCode(), collectProcStats());
                    }
                });
            }
            Logger.debug(getPluginName(), "onActivityCreated");
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(final Activity activity) {
            if(started){
                SerialExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        activityStats.put(activity.getLocalClassName()+"_paused_"+activity.hashCode(), collectProcStats());
                    }
                });
            }
            Logger.debug(getPluginName(), "onActivityPaused");
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
    /**
     * Returns a new map that is empty or partial on failure. Any Throwable, such as a null first
     * line or a line with too few fields, is swallowed, and because thread_num is stored first, a
     * short line can leave only that entry.
     */
    static Map<String, String> collectProcStats() {
        Map<String, String> stats = new HashMap<>();
        int pid = android.os.Process.myPid();
        BufferedReader procReader = null;
        try {
            Reader statReader = new InputStreamReader(new FileInputStream("/proc/" + pid + "/stat"));
            procReader = new BufferedReader(statReader, 1000);
            String procInfo = procReader.readLine();
            // Fields are split on single spaces and indexed from zero, so index 19 is the 20th
            // field of the stat line, which the proc stat format defines as the thread count.
            String[] info = procInfo.split(" ");
            // 存储vmsize、进程中线程总数和rss
            stats.put("thread_num", info[19]);
            stats.put("vmsize", info[22]);
            stats.put("rss", info[23]);
            Log.w("StatInfo", "vmsize:" + info[22] + " thread_num:" + info[19]+"    rss:"+info[23]);
        } catch (Throwable e) {
        } finally {
            // Closing the BufferedReader also closes the wrapped stream; close failures are
            // ignored so the collected values are still returned.
            if (procReader != null) {
                try {
                    procReader.close();
                } catch (IOException ex) {
                }
            }
        }
        return stats;
    }
}
