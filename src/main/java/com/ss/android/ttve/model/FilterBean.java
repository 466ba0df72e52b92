package com.ss.android.ttve.model;

/**
 * Colour filter chosen for the recorder: its resource and strength.
 */
public class FilterBean {
    String resPath;
    float intensity;

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public float getIntensity() {
        return intensity;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
