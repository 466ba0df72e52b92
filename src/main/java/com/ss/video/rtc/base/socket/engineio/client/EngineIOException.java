package com.ss.video.rtc.base.socket.engineio.client;

/**
 * An error of the engine.io connection: a transport failure, a bad handshake or a ping timeout.
 */
public class EngineIOException extends Exception {

    public Object code;

    public EngineIOException(String message) {
        super(message);
    }

    public EngineIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
