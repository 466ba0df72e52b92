package com.ss.android.lark.appstate.service.impl;

/**
 * A client event as the SDK numbers it (NoticeClientEventRequest.Event), with the time it was last
 * stamped (elapsed realtime, in nanoseconds).
 */
public enum ClientEvent {
    ENTER_FOREGROUND(1),
    ENTER_BACKGROUND(2),
    MEMORY_WARNING(3);

    private final int number;
    private volatile long time;

    ClientEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public long getTime() {
        return time;
    }

    public ClientEvent updateTime(long time) {
        this.time = time;
        return this;
    }
}
