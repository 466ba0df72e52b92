/*
 * Maps profile numbers, spaced ten apart, to fixed presets. The current preset lives in a volatile
 * static field: setVideoProfile and setVideoPreset replace it, and getVideoPreset reads it. The
 * field starts at the default profile's preset.
 */
package com.ss.video.rtc.engine.video;

/**
 * The video profiles the app picks from, and the one in use (360x640 at 15 fps by default).
 */
public class VideoProfile {
    public static final int VIDEO_PROFILE_120P = 0;
    public static final int VIDEO_PROFILE_180P = 10;
    public static final int VIDEO_PROFILE_240P = 20;
    public static final int VIDEO_PROFILE_360P = 30;
    public static final int VIDEO_PROFILE_480P = 40;
    public static final int VIDEO_PROFILE_720P = 50;
    public static final int VIDEO_PROFILE_DEFAULT = VIDEO_PROFILE_360P;

    private static volatile VideoPreset current = presetOf(VIDEO_PROFILE_DEFAULT);

    /**
     * The preset of a profile number; an unknown number gives the default profile's preset.
     */
    public static VideoPreset presetOf(int profile) {
        // Each call builds a new preset, so two calls with the same profile give equal values but
        // different objects.
        switch (profile) {
            case VIDEO_PROFILE_120P:
                return new VideoPreset(120, 160, 15, 65);
            case VIDEO_PROFILE_180P:
                return new VideoPreset(180, 320, 15, 140);
            case VIDEO_PROFILE_240P:
                return new VideoPreset(240, 320, 15, 200);
            case VIDEO_PROFILE_480P:
                return new VideoPreset(480, 640, 15, 500);
            case VIDEO_PROFILE_720P:
                return new VideoPreset(720, 1280, 15, 1130);
            case VIDEO_PROFILE_360P:
            // For example, profile 35 falls through to here and gives 360x640 at 15 fps and 400
            // kbps.
            default:
                return new VideoPreset(360, 640, 15, 400);
        }
    }

    public static void setVideoProfile(int profile) {
        current = presetOf(profile);
    }

    public static void setVideoPreset(VideoPreset preset) {
        // A null preset is ignored and the current preset stays in place.
        if (preset != null) {
            current = preset;
        }
    }

    public static VideoPreset getVideoPreset() {
        return current;
    }
}
