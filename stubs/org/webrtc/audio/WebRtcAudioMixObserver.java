package org.webrtc.audio;

/* Stand-in for the native WebRTC audio engine (org.webrtc.audio), written for this build: no audio device;  passes the mixer's callbacks on to the engine's observer. */
public class WebRtcAudioMixObserver {
    private final AudioMixObserver observer;

    public WebRtcAudioMixObserver(AudioMixObserver observer) {
        this.observer = observer;
    }

    void mixingFinished() {
        observer.onAudioMixingFinish();
    }

    void effectFinished(int soundId) {
        observer.onAudioEffectFinish(soundId);
    }

    void loopbackStarted() {
        observer.onAudioLoopbackStart();
    }

    void loopbackFinished() {
        observer.onAudioLoopbackFinish();
    }
}
