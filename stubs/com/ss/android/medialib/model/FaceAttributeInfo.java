package com.ss.android.medialib.model;

/**
 * Stand-in for the native video SDK's (medialib) FaceAttributeInfo: a plain value holder the native face/effect detector fills; the attributes of the faces in one frame.
 */
public class FaceAttributeInfo {
    FaceAttribute[] info;

    public FaceAttribute[] getInfo() {
        return info;
    }

    public void setInfo(FaceAttribute[] info) {
        this.info = info;
    }
}
