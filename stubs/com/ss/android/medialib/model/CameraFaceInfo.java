package com.ss.android.medialib.model;

import android.graphics.Rect;

/**
 * Stand-in for the native video SDK's (medialib) face info of the camera: the faces that the
 * camera itself found in a frame, handed to the native beauty filter.
 */
public class CameraFaceInfo {
    private int faceCount;
    private int[] ids;
    private Rect[] rects;
    private float[] scores;
    private float[] yaws;
    private float[] pitches;
    private float[] rolls;
    private long timestamp;

    public synchronized void setInfo(int faceCount, int[] ids, Rect[] rects, float[] scores, float[] yaws,
                                     float[] pitches, float[] rolls, long timestamp) {
        this.faceCount = faceCount;
        this.ids = ids;
        this.rects = rects;
        this.scores = scores;
        this.yaws = yaws;
        this.pitches = pitches;
        this.rolls = rolls;
        this.timestamp = timestamp;
    }

    public synchronized boolean isValid() {
        return faceCount > 0 && rects != null;
    }

    public int getFaceCount() {
        return faceCount;
    }

    public int[] getIds() {
        return ids;
    }

    public Rect[] getRects() {
        return rects;
    }

    public float[] getScores() {
        return scores;
    }

    public float[] getYaws() {
        return yaws;
    }

    public float[] getPitches() {
        return pitches;
    }

    public float[] getRolls() {
        return rolls;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
