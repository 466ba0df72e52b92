package com.ss.video.rtc.engine.statistics;

/**
 * One local/remote ICE candidate pair of the transport stats, with its state and round trip.
 */
public class IceCandidatePair {
    public String localCandidateId;
    public String remoteCandidateId;
    public String state;
    public boolean nominated;
    public long currentRoundTripTime;
}
