/*
 * Measures how many frames a user's stream renders and reports the rate every four seconds.
 * countFrameAsync raises frameCount on the thread pool. startWork schedules a task that
 * reschedules itself; each run turns the count into frames per second, logs it, sends it as JSON
 * to StatisticsReport and resets the count. stopWork only clears running, so the pending task
 * still fires once more and then ends the chain.
 */
package com.ss.video.rtc.engine.statistics;

import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.utils.ThreadPool;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渲染帧率上报工具类
 */
public class RenderStatistics {
    /**
     * Report interval in milliseconds, also used as the divisor when turning the frame count into
     * fps.
     */
    private static final int REPORT_PERIOD_RENDER = 4000;

    public int frameCount = 0;
    public String user = null;
    public String streamId = null;

    public boolean running = false;
    /**
     * True while an fpsTask run is pending. It stops startWork from starting a second chain when
     * startWork is called again before that last run fires.
     */
    private boolean scheduled = false;

    public RenderStatistics(String user) {
        this.user = user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    /**
     * Schedules only when no report task is pending, so repeated calls keep a single task chain.
     */
    public void startWork() {
        LogUtil.info("RenderStatistics", "start work");
        synchronized (this) {
            if (!running) {
                if (!scheduled) {
                    ThreadPool.schedule(fpsTask, REPORT_PERIOD_RENDER, TimeUnit.MILLISECONDS);
                    scheduled = true;
                }
                running = true;
            }
        }
    }

    public void stopWork() {
        LogUtil.info("RenderStatistics", "stop work");
        synchronized (this) {
            running = false;
        }
    }

    public void countFrameAsync() {
        // 异步
        ThreadPool.execute(() -> incrementFrameCount());
    }

    private void incrementFrameCount() {
        frameCount++;
    }

    private final Runnable fpsTask = new Runnable() {
        @Override
        public void run() {
            // For example, 98 frames over 4000 ms gives 24.5 fps, which Math.round turns into 25.
            double fps = 1000.0f * frameCount / REPORT_PERIOD_RENDER;
            // 单位 fps
            int intFps = Math.round((float) fps);
            LogUtil.info("RenderStatistics", "user: " + user + " streamId: " + streamId + " Render fps: " + intFps);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user", user);
                jsonObject.put("streamId", streamId);
                jsonObject.put("renderFps", intFps);
                jsonObject.put("media_type", "video");

                StatisticsReport.reportRenderStatistics(jsonObject);
            } catch (JSONException e) {
            }

            // Resets the count after reporting, so each period counts from zero.
            frameCount = 0;

            // Reads running under the same lock that startWork and stopWork use. Clearing
            // scheduled here lets the next startWork begin a new chain.
            synchronized (RenderStatistics.this) {
                if (running) {
                    ThreadPool.schedule(this, REPORT_PERIOD_RENDER, TimeUnit.MILLISECONDS);
                } else {
                    scheduled = false;
                }
            }
        }
    };
}
