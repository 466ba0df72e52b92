package com.ss.video.rtc.engine.client;

import com.ss.video.rtc.engine.VideoCanvas;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The canvas set up for each user, one for the camera stream and one for the screen stream.
 */
public class VideoCanvasManager {
    private final ConcurrentHashMap<String, VideoCanvas> canvases = new ConcurrentHashMap<>();

    private static String keyOf(String uid, boolean screen) {
        return (screen ? "screen:" : "video:") + uid;
    }

    public void putCanvas(String uid, boolean screen, VideoCanvas canvas) {
        canvases.put(keyOf(uid, screen), canvas);
    }

    public VideoCanvas getCanvas(String uid, boolean screen) {
        return uid == null ? null : canvases.get(keyOf(uid, screen));
    }

    public VideoCanvas removeCanvas(String uid, boolean screen) {
        return canvases.remove(keyOf(uid, screen));
    }

    public void clear() {
        canvases.clear();
    }
}
