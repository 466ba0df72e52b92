package org.webrtc;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  receives frames of a video track. */
public interface VideoSink {
    void onFrame(VideoFrame frame);
}
