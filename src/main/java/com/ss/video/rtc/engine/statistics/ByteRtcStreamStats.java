/*
 * Holds the ICE state and stall data for one stream. recordStall hands each timestamp to
 * StallInfo, and setIceState returns this so calls can be chained.
 */
package com.ss.video.rtc.engine.statistics;

import org.webrtc.PeerConnection;

public class ByteRtcStreamStats {
    private PeerConnection.IceConnectionState iceState;
    private boolean stalled = false;
    private ByteRtcBandwidth bandwidth = new ByteRtcBandwidth();
    private StallInfo stallInfo = new StallInfo();

    public void recordStall(long timestamp) {
        stallInfo.recordTimestamp(timestamp);
    }

    public ByteRtcStreamStats setIceState(PeerConnection.IceConnectionState newState) {
        this.iceState = newState;
        return this;
    }

}
