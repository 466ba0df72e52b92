/*
 * The outcomes of a manual subscribe: success, or the check that stopped it.
 */
package com.ss.video.rtc.engine;

/**
 * Outcome of a manual subscribe.
 */
public enum SubscribeState {
    SUBSCRIBE_STATE_SUCCESS,
    SUBSCRIBE_STATE_FAILED_NOT_IN_ROOM,
    SUBSCRIBE_STATE_FAILED_STREAM_NOT_FOUND,
    SUBSCRIBE_STATE_FAILED_AUTO_MODE,
    SUBSCRIBE_STATE_FAILED_SIGNAL
}
