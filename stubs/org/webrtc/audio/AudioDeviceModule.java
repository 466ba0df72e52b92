package org.webrtc.audio;

/* Stand-in for the native WebRTC audio engine (org.webrtc.audio), written for this build: no audio device;  the audio device the factory is built with. */
public interface AudioDeviceModule {
    void release();
}
