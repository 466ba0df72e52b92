package com.ss.android.medialib.model;

/**
 * Stand-in for the native video SDK's (medialib) SkeletonInfo: a plain value holder the native face/effect detector fills; the skeletons detected in one frame.
 */
public class SkeletonInfo {
    Skeleton[] info;

    public Skeleton[] getInfo() {
        return info;
    }

    public void setInfo(Skeleton[] info) {
        this.info = info;
    }
}
