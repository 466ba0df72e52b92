/*
 * Holds one detected face: bounding rect, landmark points with per-point visibility, a score, yaw,
 * pitch and roll, eye distance, a face id, an action code, a track count and optional extended
 * landmarks. VEFaceDetectInfo builds these from medialib FaceDetect objects through the setters.
 * Of the fields, only the rect can be read back through a public accessor.
 */
package com.ss.android.vesdk.faceinfo;

import android.graphics.PointF;
import android.graphics.Rect;

public class VEFaceDetect {

    /**
     * A public mutable holder for extra landmark groups. Each count sits beside its left and right
     * point arrays, and nothing here checks a count against an array length.
     */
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

    private Rect             rect;
    private PointF[]         points;
    private float            score;
    /**
     * Stored independently of points. No setter checks that the two arrays have matching lengths.
     */
    private float[]          pointVisibility;
    private float            yaw;
    private float            pitch;
    private float            roll;
    private float            eyeDistance;
    private int              faceID;
    private int              action;
    private int              trackCount;
    /**
     * Stays null unless set. VEFaceDetectInfo sets it only when the source face carries extended
     * info.
     */
    private FaceExtInfo faceExtInfo;

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setPoints(PointF[] points) {
        this.points = points;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setPointVisibility(float[] pointVisibility) {
        this.pointVisibility = pointVisibility;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public void setEyeDistance(float eyeDistance) {
        this.eyeDistance = eyeDistance;
    }

    public void setFaceID(int faceID) {
        this.faceID = faceID;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public void setFaceExtInfo(FaceExtInfo faceExtInfo) {
        this.faceExtInfo = faceExtInfo;
    }

    /**
     * Declares no members. action is stored as a plain int with no constants defined here.
     */
    public interface ActionType {

    }
}
