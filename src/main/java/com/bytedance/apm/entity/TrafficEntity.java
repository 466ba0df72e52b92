package com.bytedance.apm.entity;

/**
 * Bytes this app received and sent since boot.
 */
public class TrafficEntity {
    private final long received;
    private final long sent;

    public TrafficEntity(long received, long sent) {
        this.received = received;
        this.sent = sent;
    }

    public long getReceived() {
        return received;
    }

    public long getSent() {
        return sent;
    }
}
