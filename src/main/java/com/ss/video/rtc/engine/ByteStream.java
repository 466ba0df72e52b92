package com.ss.video.rtc.engine;

import java.util.List;

/**
 * A remote stream as the app sees it in onStreamAdd / onStreamRemove.
 */
public class ByteStream {
    public String userId;
    public String streamId;
    public boolean audio;
    public boolean video;
    public boolean screen;
    public List<VideoStreamDescription> videoStreams;

    @Override
    public String toString() {
        return "ByteStream{userId='" + userId + "', streamId='" + streamId + "', audio=" + audio + ", video=" + video
                + ", screen=" + screen + ", videoStreams=" + videoStreams + "}";
    }
}
