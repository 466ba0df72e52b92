package com.ss.video.rtc.engine.client;

import com.ss.video.rtc.engine.adapter.VideoSinkAdapter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's video sink set up for each user, one for the camera stream and one for the screen stream.
 */
public class VideoSinkManager {
    private final ConcurrentHashMap<String, VideoSinkAdapter> sinks = new ConcurrentHashMap<>();

    private static String keyOf(String uid, boolean screen) {
        return (screen ? "screen:" : "video:") + uid;
    }

    public void putSink(String uid, boolean screen, VideoSinkAdapter sink) {
        sinks.put(keyOf(uid, screen), sink);
    }

    public VideoSinkAdapter getSink(String uid, boolean screen) {
        return uid == null ? null : sinks.get(keyOf(uid, screen));
    }

    public VideoSinkAdapter removeSink(String uid, boolean screen) {
        return uid == null ? null : sinks.remove(keyOf(uid, screen));
    }

    public void clear() {
        sinks.clear();
    }
}
