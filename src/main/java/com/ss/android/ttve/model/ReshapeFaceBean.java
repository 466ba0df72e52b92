package com.ss.android.ttve.model;

/**
 * Face reshaping chosen for the recorder: its resource and the eye and cheek strengths.
 */
public class ReshapeFaceBean {
    String resPath;
    float eyeIntensity;
    float cheekIntensity;

    public String getResPath() {
        return resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public float getEyeIntensity() {
        return eyeIntensity;
    }

    public void setEyeIntensity(float eyeIntensity) {
        this.eyeIntensity = eyeIntensity;
    }

    public float getCheekIntensity() {
        return cheekIntensity;
    }

    public void setCheekIntensity(float cheekIntensity) {
        this.cheekIntensity = cheekIntensity;
    }
}
