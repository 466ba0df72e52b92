/*
 * Holds the sample rate and channel count for audio encoding, defaulting to 44100 Hz stereo.
 */
package com.ss.android.vesdk;

/**
 * Audio encoding of the recording.
 */
public class VEAudioEncodeSettings {
    private int sampleRate = 44100;
    private int channelCount = 2;

    public int getSampleRate() {
        return sampleRate;
    }

    /**
     * Stores any value unchecked, so zero or negative rates pass through unchanged.
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }
}
