package org.webrtc;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  receives a capturer's start, stop and frames. */
public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
