package org.webrtc;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  an audio source made with its constraints. */
public class AudioSource {
    private final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    public void dispose() {
    }
}
