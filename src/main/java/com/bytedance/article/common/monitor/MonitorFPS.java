/*
 * Measures frame rate over windows of about 200 ms and aggregates the samples per scene before
 * reporting them as fps performance events. A sample comes either from counting onDraw calls on an
 * FPSRecordView, which MonitorFPS$1 keeps redrawing, or from counting Choreographer frames in
 * MonitorFPS$2. recordFps posts each sample to AsyncEventManager, which adds it to the scene's
 * total in aggregateTimers. A time task registered at class load reports and removes each scene
 * whose first sample is at least 120 seconds old, capping the average at 60.
 */
package com.bytedance.article.common.monitor;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.apm.ApmAgent;
import com.bytedance.apm.ApmContext;
import com.bytedance.apm.internal.ApmDelegate;
import com.bytedance.apm.logging.DebugLogger;
import com.bytedance.apm.logging.Logger;
import com.bytedance.apm.thread.AsyncEventManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
public class MonitorFPS {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Long MILLIS_PER_SECOND = 1000L;
    private static final Long DURATION_MS = 200L;
    /**
     * 200 ms expressed in nanoseconds, 200,000,000, for comparison with Choreographer frame times.
     */
    static final Long DURATION_NANOS = DURATION_MS * 1000 * 1000;
    FPSRecordView recordView;
    IFrameCallBack frameListener;
    IFPSCallBack fpsCallBack;
    String scene;
    /**
     * Cleared by stop() or by MonitorFPS$2 when a window ends; MonitorFPS$1 keeps posting itself
     * only while it is true.
     */
    volatile boolean running;
    private WindowManager windowManager;
    private Choreographer.FrameCallback frameCallback;

    /**
     * Age in seconds, here 120, that a scene's first sample must reach before its average is
     * reported.
     */
    private static int EXPIRE_SECONDS = 2 * 60;

    // 聚合fps
    public static class AggregateFpsTimer {
        /**
         * Running sum and number of fps samples for one scene; total divided by count is the
         * reported average.
         */
        public int count;
        public float total;
        public long timestamp; // s

        public AggregateFpsTimer(int count, float total, long timestamp) {
            this.count = count;
            this.total = total;
            this.timestamp = timestamp;
        }
    }

    /**
     * timeStamp is read as milliseconds and divided by 1000 to match the timers' timestamps, which
     * are in seconds.
     */
    private static AsyncEventManager.IMonitorTimeTask timeTask = new AsyncEventManager.IMonitorTimeTask() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onTimeEvent(long timeStamp) {
            if (PatchProxy.proxy(new Object[]{new Long(timeStamp)}, this, changeQuickRedirect, false, 1944).isSupported) {
                return;
            }
            if (aggregateTimers.isEmpty()) return;
            long curSec = timeStamp / 1000;
            Iterator<Map.Entry<String, AggregateFpsTimer>> it = aggregateTimers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, AggregateFpsTimer> entry = it.next();
                String scene = entry.getKey();
                AggregateFpsTimer timer = entry.getValue();
                // Example: a timer opened at 1000 s is kept at 1119 s and flushed at 1120 s.
                if (curSec - timer.timestamp >= EXPIRE_SECONDS) {
                    // Removing through the iterator lets entries drop during the loop; the scene's
                    // next sample then opens a new timer.
                    it.remove();
                    // count is at least 1 from creation, so this never divides by zero; e.g. a
                    // total of 170 over 3 samples gives about 56.7.
                    float avg = timer.total / timer.count;
                    if (ApmContext.isDebugMode()) Logger.d(DebugLogger.FPS_TAG, "聚合 fps: " + scene + " , value: " + avg);
                    if (avg > 60) avg = 60;
                    try {
                        JSONObject value = new JSONObject();
                        value.put("fps", avg);
                        JSONObject categoryJson = ApmDelegate.getInstance().newCategory("fps");
                        categoryJson.put("scene", scene);
                        ApmAgent.monitorPerformance("fps", scene, value, categoryJson, null);
                    } catch (Exception ignore) { }
                }
            }
        }
    };

    static {
        // Registers the flush task once, when the class is first initialized.
        AsyncEventManager.getInstance().addTimeTask(timeTask);
    }

    /**
     * Per-scene totals keyed by scene name, filled by recordFps's posted runnable and drained by
     * timeTask.
     */
    private static HashMap<String, AggregateFpsTimer> aggregateTimers = new HashMap<>();

    public interface IFrameCallBack {
        void onFrame(long frameTimeMills);
    }

    public interface IFPSCallBack {
        void onFps(double fps);
    }

    /**
     * View whose redraws are counted against elapsedRealtime; once more than 200 ms has passed it
     * reports the rate and stops the monitor.
     */
    public class FPSRecordView extends View {
        public ChangeQuickRedirect changeQuickRedirect;
        MonitorFPS monitor;
        private long startTime = -1L;
        private int frameCount;

        FPSRecordView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 1946).isSupported) {
                return;
            }
            if (startTime == -1L) {
                startTime = SystemClock.elapsedRealtime();
                frameCount = 0;
            }
            if (monitor.frameListener != null) {
                monitor.frameListener.onFrame(SystemClock.elapsedRealtime());
            }
            long duration = SystemClock.elapsedRealtime() - startTime;
            if (duration > DURATION_MS) {
                // Example: 11 counted frames over 205 ms give 11/205*1000, about 53.7 fps.
                double fps = (((double) frameCount) / duration) * MILLIS_PER_SECOND;
                if (monitor.fpsCallBack != null) {
                    monitor.fpsCallBack.onFps(fps);
                }
                recordFps(monitor.scene, (float)fps);
                monitor.stop();
            }
            frameCount++;
        }
    }

    /**
     * Does nothing unless a run is active. Below JELLY_BEAN it detaches the record view and resets
     * its counters, skipping the resets if removeView throws; otherwise it unregisters the frame
     * callback.
     */
    public synchronized void stop() {
        // When a Robust patch handles this method, PatchProxy reports isSupported and the original
        // body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1936).isSupported) {
            return;
        }
        if (running) {
            running = false;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                try {
                    windowManager.removeView(recordView);
                    recordView.startTime = -1L;
                    recordView.frameCount = 0;
                } catch (Exception e) {

                }
            } else {
                if (frameCallback != null) {
                    Choreographer.getInstance().removeFrameCallback(frameCallback);
                }
            }
        }
    }

    // 触发fps事件
    static void recordFps(final String sceneName, final float fps) {
        if (PatchProxy.proxy(new Object[]{sceneName, new Float(fps)}, null, changeQuickRedirect, true, 1940).isSupported) {
            return;
        }
        // The sample is added to aggregateTimers by a runnable posted to AsyncEventManager.
        AsyncEventManager.getInstance().post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1945).isSupported) {
                    return;
                }
                long curSec = System.currentTimeMillis() / 1000;
                String scene = sceneName;
                AggregateFpsTimer timer = aggregateTimers.get(scene);
                if (timer == null) {
                    // Only a new timer takes the current second, so a scene is flushed 120 s after
                    // its first sample, however many samples follow.
                    timer = new AggregateFpsTimer(1, fps, curSec);
                } else {
                    timer.total += fps;
                    timer.count ++;
                }
                aggregateTimers.put(scene, timer);

                if (ApmContext.isDebugMode()) Logger.d(DebugLogger.FPS_TAG, "fps: " + sceneName + " , value: " + fps);
            }
        });
    }
}
