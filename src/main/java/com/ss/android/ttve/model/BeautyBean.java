package com.ss.android.ttve.model;

/**
 * Beauty filter chosen for the recorder: its resource and the smooth and white strengths.
 */
public class BeautyBean {
    String resPath;
    float smoothIntensity;
    float whiteIntensity;

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public float getSmoothIntensity() {
        return smoothIntensity;
    }

    public void setSmoothIntensity(float smoothIntensity) {
        this.smoothIntensity = smoothIntensity;
    }

    public float getWhiteIntensity() {
        return whiteIntensity;
    }

    public void setWhiteIntensity(float whiteIntensity) {
        this.whiteIntensity = whiteIntensity;
    }
}
