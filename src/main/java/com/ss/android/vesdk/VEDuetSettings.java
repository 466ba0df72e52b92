package com.ss.android.vesdk;

/**
 * The video recorded beside the camera in duet mode: its files, where it sits, its opacity and
 * how it is fitted.
 */
public class VEDuetSettings {
    private final String videoPath;
    private final String audioPath;
    private final float positionX;
    private final float positionY;
    private final float alpha;
    private final int fitMode;

    public VEDuetSettings(String videoPath, String audioPath, float positionX, float positionY, float alpha, int fitMode) {
        this.videoPath = videoPath;
        this.audioPath = audioPath;
        this.positionX = positionX;
        this.positionY = positionY;
        this.alpha = alpha;
        this.fitMode = fitMode;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getFitMode() {
        return fitMode;
    }
}
