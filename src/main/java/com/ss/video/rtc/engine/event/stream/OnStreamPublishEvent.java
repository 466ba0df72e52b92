/*
 * Mutable holder pairing a local stream id with a state string, without validation.
 */
package com.ss.video.rtc.engine.event.stream;

/**
 * event：
 * 本地流发布通知
 */
public class OnStreamPublishEvent {

    /**
     * 本地流的 streamId
     */
    public String streamId;

    /**
     * 状态
     */
    public String subscribeState;

    @Override
    public String toString() {
        // Both fields are quoted, so a null value prints as 'null'.
        return "OnStreamSubscribedEvent{" +
                "streamId='" + streamId + '\'' +
                ", subscribeState='" + subscribeState + '\'' +
                '}';
    }
}
