/*
 * Receives the capture start result, the stop, and org.webrtc video frames.
 */
package com.ss.android.vc.irtc.impl.widget.webrtc;

/**
 * 采集层观测者
 */
public interface CapturerObserver {
    void onCapturerStarted(boolean success);
    void onCapturerStopped();
    void onFrameCaptured(org.webrtc.VideoFrame frame);
}
