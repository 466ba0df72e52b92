/*
 * Holds the video and audio paths of the reaction source, both fixed at construction; neither path
 * is checked here, so a null passes through.
 */
package com.ss.android.vesdk;

/**
 * The video reacted to in reaction mode.
 */
public class VEReactSettings {
    private final String videoPath;
    private final String audioPath;

    public VEReactSettings(String videoPath, String audioPath) {
        this.videoPath = videoPath;
        this.audioPath = audioPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getAudioPath() {
        return audioPath;
    }
}
