/*
 * Keeps ICE candidate pairs plus local and remote candidate lists, each starting empty.
 */
package com.ss.video.rtc.engine.statistics;

import java.util.ArrayList;
import java.util.List;

public class ByteRtcTransportStats {

    private List<IceCandidatePair> candidatePairs = new ArrayList<>();
    private List<IceCandidateInfo> localCandidates = new ArrayList<>();
    private List<IceCandidateInfo> remoteCandidates = new ArrayList<>();
}
