/*
 * Declares an empty bandwidth holder, created inside each ByteRtcStreamStats.
 */
package com.ss.video.rtc.engine.statistics;

public class ByteRtcBandwidth {
}
