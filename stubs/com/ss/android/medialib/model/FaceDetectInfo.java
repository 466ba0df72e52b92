package com.ss.android.medialib.model;

/**
 * Stand-in for the native video SDK's (medialib) FaceDetectInfo: a plain value holder the native face/effect detector fills; the faces detected in one frame.
 */
public class FaceDetectInfo {
    FaceDetect[] info;

    public FaceDetect[] getInfo() {
        return info;
    }

    public void setInfo(FaceDetect[] info) {
        this.info = info;
    }
}
