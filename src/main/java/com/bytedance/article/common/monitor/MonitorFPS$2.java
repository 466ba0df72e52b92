/*
 * Choreographer frame callback that counts frames across a window longer than 200 ms, posting
 * itself for each frame. When the window ends it reports the rate, records it for the monitor's
 * scene and resets its state.
 */
package com.bytedance.article.common.monitor;

import android.view.Choreographer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MonitorFPS$2 implements Choreographer.FrameCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    MonitorFPS monitor;

    private long startTime = -1L;
    private int frameCount;

    @Override
    public void doFrame(long frameTimeNanos) {
        if (PatchProxy.proxy(new Object[]{new Long(frameTimeNanos)}, this, changeQuickRedirect, false, 1943).isSupported) {
            return;
        }
        if (startTime == -1L) {
            startTime = frameTimeNanos;
        }
        if (monitor.frameListener != null) {
            monitor.frameListener.onFrame(frameTimeNanos / (1000 * 1000));
        }
        long durationNanos = frameTimeNanos - startTime;
        if (durationNanos > MonitorFPS.DURATION_NANOS) {
            // Frames per nanosecond scaled to frames per second, e.g. 12 frames over 210,000,000
            // ns gives 12*1e6/2.1e8 ≈ 0.0571 per ms, times 1000 ≈ 57.1 fps.
            double fps = (((double) frameCount * 1000 * 1000) / durationNanos) * MonitorFPS.MILLIS_PER_SECOND;
            if (monitor.fpsCallBack != null) {
                monitor.fpsCallBack.onFps(fps);
            }
            MonitorFPS.recordFps(monitor.scene, (float)fps);
            // Not posting again ends the run; the cleared start time and count let a later post
            // begin a fresh window.
            monitor.running = false;
            startTime = -1L;
            frameCount = 0;
        } else {
            frameCount++;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }
}
