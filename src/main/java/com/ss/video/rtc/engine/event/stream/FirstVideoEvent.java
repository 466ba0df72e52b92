/*
 * Mutable data holder for a first video frame callback, carrying user, stream id, frame width and
 * height, an elapsed value and a local, remote or screen direction, with no checks.
 */
package com.ss.video.rtc.engine.event.stream;

/**
 * event：
 * 本地/远端第一帧视频回调
 * 根据 streamType 判断是本地、远端还是屏幕共享的流
 */

public class FirstVideoEvent {

    /**
     * 视频流方向
     */
    public static enum StreamType {
        /**
         * Unlike the audio event's enum, this adds STREAM_SCREEN for screen sharing.
         */
        STREAM_LOCAL, STREAM_REMOTE, STREAM_SCREEN
    }


    /**
     * 视频流回调的用户
     */
    public String user;

    /**
     * 视频流回调的 stream
     */
    public String stream;
    /**
     * 视频宽
     */
    public int width;
    /**
     * 视频高
     */
    public int height;
    /**
     * 视频回调的 elapsed 时间
     */
    public int elapsed;

    /**
     * 视频流的类型 本地/远端/屏幕共享
     */
    public StreamType streamType;


    @Override
    public String toString() {
        // Only user and stream are quoted; the numbers and streamType print bare, and null fields
        // print as null.
        return "FirstVideoEvent{" +
                "user='" + user + '\'' +
                ", stream='" + stream + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", elapsed=" + elapsed +
                ", streamType=" + streamType +
                '}';
    }


}
