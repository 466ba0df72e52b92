/*
 * Each pushed record frame is copied at its given length, queued, and passed to the optional
 * observer. Each pull empties the caller's buffer up to length, copies in the oldest queued frame
 * if there is one, and passes the buffer to the observer. Null, non-positive or oversized lengths
 * return false.
 */
package org.webrtc.audio;

import android.content.Context;

import java.util.ArrayDeque;

/* Stand-in for the native WebRTC audio engine (org.webrtc.audio), written for this build: no audio device;  an app-fed audio device: pushed record frames are queued for the engine, pulled
 * playout frames are the queued ones played back (silence when none). */
public class JavaExternalAudioDeviceModule implements AudioDeviceModule {
    private final int sampleRate;
    private final int recordChannelNum;
    private final int playoutChannelNum;
    private final AudioDeviceObserver observer;
    private final ArrayDeque<byte[]> frames = new ArrayDeque<>();

    private JavaExternalAudioDeviceModule(Builder builder) {
        this.sampleRate = builder.sampleRate;
        this.recordChannelNum = builder.recordChannelNum;
        this.playoutChannelNum = builder.playoutChannelNum;
        this.observer = builder.observer;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int sampleRate = 48000;
        private int recordChannelNum = 1;
        private int playoutChannelNum = 1;
        private AudioDeviceObserver observer;

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setRecordChannelNum(int num) {
            this.recordChannelNum = num;
            return this;
        }

        public Builder setPlayoutChannelNum(int num) {
            this.playoutChannelNum = num;
            return this;
        }

        public Builder setAudioDeviceObserver(AudioDeviceObserver observer) {
            this.observer = observer;
            return this;
        }

        public AudioDeviceModule createExternalAudioDeviceModule() {
            return new JavaExternalAudioDeviceModule(this);
        }
    }

    public synchronized boolean pushExternalAudioFrame(byte[] data, int length) {
        if (data == null || length <= 0 || length > data.length) {
            return false;
        }
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        frames.addLast(copy);
        if (observer != null) {
            observer.onRecordFrame(copy, length);
        }
        return true;
    }

    public synchronized boolean pullExternalAudioFrame(byte[] data, int length) {
        if (data == null || length <= 0 || length > data.length) {
            return false;
        }
        byte[] next = frames.pollFirst();
        java.util.Arrays.fill(data, 0, length, (byte) 0);
        if (next != null) {
            System.arraycopy(next, 0, data, 0, Math.min(length, next.length));
        }
        if (observer != null) {
            observer.onPlayoutFrame(data, length);
        }
        return true;
    }

    @Override
    public synchronized void release() {
        frames.clear();
    }
}
