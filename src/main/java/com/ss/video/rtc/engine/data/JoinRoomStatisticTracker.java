/*
 * Records one join attempt. The start time comes from the wall clock at construction, while the
 * joined time and the result code are set afterwards through setters that return this so calls can
 * be chained.
 */
package com.ss.video.rtc.engine.data;

import com.meituan.robust.ChangeQuickRedirect;

public class JoinRoomStatisticTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long startTimeMillis;

    public long getStartTime() {
        return this.startTimeMillis;
    }

    public JoinRoomStatisticTracker() {
        this.startTimeMillis = System.currentTimeMillis();
    }

    public JoinRoomStatisticTracker setJoinedTime(long joinedTime) {
        this.joinedTime = joinedTime;
        return this;
    }

    /**
     * Stays 0 until setJoinedTime is called. The result code below likewise starts at 0.
     */
    private long joinedTime = 0;

    public int getResultCode() {
        return this.resultCode;
    }

    public JoinRoomStatisticTracker setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    private int resultCode = 0;
}
