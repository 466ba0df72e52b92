package com.ss.video.rtc.base.socket.client;

/**
 * Called with the server's answer to an emitted event.
 */
public interface Ack {
    void call(Object... args);
}
