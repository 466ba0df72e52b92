package org.webrtc.audio;

/* Stand-in for the native WebRTC audio engine (org.webrtc.audio), written for this build: no audio device;  told of external audio device buffers. */
public interface AudioDeviceObserver {
    void onRecordFrame(byte[] data, int length);

    void onPlayoutFrame(byte[] data, int length);
}
