package org.webrtc.audio;

import android.content.Context;

/* Stand-in for the native WebRTC audio engine (org.webrtc.audio), written for this build: no audio device;  the platform audio device; it reports its microphone and speaker as set up on
 * creation and as stopped on release. */
public class LegacyAudioDeviceModule implements AudioDeviceModule {
    private final LegacyAudioDeviceObserver observer;
    private boolean released;

    public LegacyAudioDeviceModule(Context context, LegacyAudioDeviceObserver observer) {
        this.observer = observer;
        if (observer != null) {
            observer.onAudioDeviceInit(true, 0, "");
            observer.onAudioDeviceInit(false, 0, "");
        }
    }

    @Override
    public void release() {
        if (!released && observer != null) {
            observer.onAudioDeviceStop(true, 0, "");
            observer.onAudioDeviceStop(false, 0, "");
        }
        released = true;
    }
}
