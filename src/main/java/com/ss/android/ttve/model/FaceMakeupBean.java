package com.ss.android.ttve.model;

/**
 * Face make-up chosen for the recorder: its resource and the lip and blusher strengths.
 */
public class FaceMakeupBean {
    String resPath;
    float lipIntensity;
    float blusherIntensity;

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public float getLipIntensity() {
        return lipIntensity;
    }

    public void setLipIntensity(float lipIntensity) {
        this.lipIntensity = lipIntensity;
    }

    public float getBlusherIntensity() {
        return blusherIntensity;
    }

    public void setBlusherIntensity(float blusherIntensity) {
        this.blusherIntensity = blusherIntensity;
    }
}
