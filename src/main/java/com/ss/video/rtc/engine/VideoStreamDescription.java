package com.ss.video.rtc.engine;

import android.util.Pair;

/**
 * One published video layer: width x height, frame rate, maximum bitrate in kbps and how frames are
 * scaled to it.
 */
public class VideoStreamDescription {
    public enum ScaleMode { Auto, Stretch, FitWithFilling, FitWithCropping }

    public Pair<Integer, Integer> resolution = new Pair<>(0, 0);
    public int frameRate;
    public int maxKbps;
    public ScaleMode scaleMode = ScaleMode.Auto;

    @Override
    public String toString() {
        return "VideoStreamDescription{" + resolution.first + "x" + resolution.second + ", frameRate=" + frameRate
                + ", maxKbps=" + maxKbps + ", scaleMode=" + scaleMode + "}";
    }
}
