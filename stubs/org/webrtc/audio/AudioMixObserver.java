package org.webrtc.audio;

/* Stand-in for the native WebRTC audio engine (org.webrtc.audio), written for this build: no audio device;  told when mixing or an effect ends and when loopback starts or stops. */
public interface AudioMixObserver {
    void onAudioMixingFinish();

    void onAudioEffectFinish(int soundId);

    void onAudioLoopbackStart();

    void onAudioLoopbackFinish();
}
