package org.webrtc;

import java.util.List;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  a sender holds the track it sends. */
public class RtpSender {
    private final MediaStreamTrack track;
    private final List<String> streamIds;

    RtpSender(MediaStreamTrack track, List<String> streamIds) {
        this.track = track;
        this.streamIds = streamIds;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public List<String> getStreamIds() {
        return streamIds;
    }

    public String id() {
        return track == null ? "" : track.id();
    }
}
