/*
 * Tracks the ICE connection state of one connection and passes each new state on to the stream
 * statistics it owns. updateIceState stores the new state and compares it with the previous one.
 * When the link leaves a connected state, it resets the stall counter. It then pushes the state
 * into ByteRtcStreamStats.
 */
package com.ss.video.rtc.engine.statistics;

import org.webrtc.PeerConnection;

public class ByteRtcConnectionStats {

    private String direction = "down";
    private PeerConnection.IceConnectionState iceState;
    private int stallCount = 0;
    private ByteRtcTransportStats transportStats = new ByteRtcTransportStats();
    private ByteRtcStreamStats streamStats = new ByteRtcStreamStats();

    public void setDirection(String direction)
    {
        this.direction = direction;
    }

    public void updateIceState(PeerConnection.IceConnectionState newState) {
        PeerConnection.IceConnectionState old = this.iceState;
        this.iceState = newState;
        onStateChanged(old, this.iceState);
        streamStats.setIceState(newState);
    }

    /**
     * Both COMPLETED and CONNECTED count as connected. A null state counts as not connected,
     * because equals on the enum constant returns false for null.
     */
    private boolean isConnected(PeerConnection.IceConnectionState state) {
        return PeerConnection.IceConnectionState.COMPLETED.equals(state)
                || PeerConnection.IceConnectionState.CONNECTED.equals(state);
    }

    private void onStateChanged(PeerConnection.IceConnectionState oldState, PeerConnection.IceConnectionState newState) {
        // Only a move from connected to not connected resets stallCount. The first update, whose
        // old state is null, never resets it.
        if (isConnected(oldState) && !isConnected(newState)) {
            stallCount = 0;
        }
    }

    public ByteRtcStreamStats getStreamStats() {
        return streamStats;
    }

}
