package org.webrtc;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  one block of PCM audio with the engine's speech type (3 = silence). */
public class AudioFrame {
    public final byte[] data;
    public final int sampleRate;
    public final int channels;
    private final int speechType;

    public AudioFrame(byte[] data, int sampleRate, int channels, int speechType) {
        this.data = data;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.speechType = speechType;
    }

    public int getSpeechType() {
        return speechType;
    }
}
