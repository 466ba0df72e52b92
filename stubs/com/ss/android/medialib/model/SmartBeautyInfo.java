package com.ss.android.medialib.model;

/**
 * Stand-in for the native video SDK's (medialib) SmartBeautyInfo: a plain value holder the native face/effect detector fills; the beauty analysis of the faces in one frame.
 */
public class SmartBeautyInfo {
    SmartBeauty[] info;

    public SmartBeauty[] getInfo() {
        return info;
    }

    public void setInfo(SmartBeauty[] info) {
        this.info = info;
    }
}
