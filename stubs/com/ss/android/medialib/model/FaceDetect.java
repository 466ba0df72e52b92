package com.ss.android.medialib.model;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * Stand-in for the native video SDK's (medialib) FaceDetect: a plain value holder the native face/effect detector fills; one detected face.
 */
public class FaceDetect {
    Rect rect;
    PointF[] points;
    float score;
    float[] pointVisibility;
    float yaw;
    float pitch;
    float roll;
    float eyeDistance;
    int faceID;
    int action;
    int trackCount;
    FaceExtInfo faceExtInfo;

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] points) {
        this.points = points;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float[] getPointVisibility() {
        return pointVisibility;
    }

    public void setPointVisibility(float[] pointVisibility) {
        this.pointVisibility = pointVisibility;
    }

    public float getYaw() {
        return yaw;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getRoll() {
        return roll;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public float getEyeDistance() {
        return eyeDistance;
    }

    public void setEyeDistance(float eyeDistance) {
        this.eyeDistance = eyeDistance;
    }

    public int getFaceID() {
        return faceID;
    }

    public void setFaceID(int faceID) {
        this.faceID = faceID;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public FaceExtInfo getFaceExtInfo() {
        return faceExtInfo;
    }

    public void setFaceExtInfo(FaceExtInfo faceExtInfo) {
        this.faceExtInfo = faceExtInfo;
    }

    public static class FaceExtInfo {
        public int eyeCount;
        public int eyebrowCount;
        public int lipCount;
        public int irisCount;
        public PointF[] eyeLeftPoints;
        public PointF[] eyeRightPoints;
        public PointF[] eyeBrowLeftPoints;
        public PointF[] eyeBrowRightPoints;
        public PointF[] irisLeftPoints;
        public PointF[] irisRightPoints;
    }
}
