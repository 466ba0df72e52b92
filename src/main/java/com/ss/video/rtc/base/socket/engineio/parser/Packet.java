/*
 * Holds one engine.io packet as a type name and its data, which is null when the one-argument
 * constructor is used, as for a ping. Parser maps each type name here to its protocol digit,
 * except "error", which Parser only produces for input it cannot decode.
 */
package com.ss.video.rtc.base.socket.engineio.parser;

/**
 * One engine.io packet: its type name and its data (a String, a byte[] or nothing).
 */
public class Packet<T> {

    public static final String OPEN = "open";
    public static final String CLOSE = "close";
    public static final String PING = "ping";
    public static final String PONG = "pong";
    public static final String MESSAGE = "message";
    public static final String UPGRADE = "upgrade";
    public static final String NOOP = "noop";
    public static final String ERROR = "error";

    public String type;
    public T data;

    public Packet(String type) {
        this(type, null);
    }

    public Packet(String type, T data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return "Packet{type=" + type + ", data=" + data + "}";
    }
}
