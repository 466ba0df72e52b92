package org.webrtc.audio;

/* Stand-in for the native WebRTC audio engine (org.webrtc.audio), written for this build: no audio device;  told when the microphone or speaker is set up, started and stopped. */
public interface LegacyAudioDeviceObserver {
    void onAudioDeviceInit(boolean isRecord, int errorCode, String errorMsg);

    void onAudioDeviceStart(boolean isRecord, int errorCode, String errorMsg);

    void onAudioDeviceStop(boolean isRecord, int errorCode, String errorMsg);
}
