package org.webrtc;

import java.util.concurrent.CopyOnWriteArrayList;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  an audio track keeps its sinks. */
public class AudioTrack extends MediaStreamTrack {
    private final CopyOnWriteArrayList<AudioSink> sinks = new CopyOnWriteArrayList<>();

    public AudioTrack(String id) {
        super(id, "audio");
    }

    public void addSink(AudioSink sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(AudioSink sink) {
        sinks.remove(sink);
    }

    public void setVolume(double volume) {
    }

    void deliver(AudioFrame frame) {
        if (enabled()) {
            for (AudioSink sink : sinks) {
                sink.onFrame(frame);
            }
        }
    }
}
