/*
 * Mutable data holder for a first audio frame callback, carrying the user, local or remote
 * direction and an elapsed value, with no validation.
 */
package com.ss.video.rtc.engine.event.stream;

/**
 * 事件：
 * 回调本地或者远端第一帧音频，根据 streamType 判断是本地流还是远端流
 */
public class FirstAudioEvent {


    /**
     * 方向 本地/远端
     */
    public static enum StreamType {
        STREAM_LOCAL, STREAM_REMOTE
    }


    /**
     * 回调的用户
     */
    public String user;

    /**
     * 流的方向 本地/远端
     */
    public StreamType streamType;

    /**
     * 回调流的 elapsed 时间
     */
    public int elapsed;

    @Override
    public String toString() {
        // Every field, including the enum and int, is wrapped in single quotes, so a null prints
        // as 'null'.
        return "FirstAudioEvent{" +
                "user='" + user + '\'' +
                ", streamType='" + streamType + '\'' +
                ", elapsed='" + elapsed + '\'' +
                '}';
    }
}
