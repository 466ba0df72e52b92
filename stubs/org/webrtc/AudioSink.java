package org.webrtc;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  receives audio frames of a track. */
public interface AudioSink {
    void onFrame(AudioFrame frame);
}
