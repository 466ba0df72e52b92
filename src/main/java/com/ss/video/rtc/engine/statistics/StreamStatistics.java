/*
 * Base record that tags a statistics entry with a media type and a direction.
 */
package com.ss.video.rtc.engine.statistics;

public class StreamStatistics {
    public String type;
    public String direction;
}
