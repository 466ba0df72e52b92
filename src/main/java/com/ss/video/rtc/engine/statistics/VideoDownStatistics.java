/*
 * Marks a stream statistics record as downstream video, with lastValue starting at -2.
 */
package com.ss.video.rtc.engine.statistics;

public class VideoDownStatistics extends StreamStatistics {
    public long lastValue;

    public VideoDownStatistics()
    {
        type = "video";
        direction = "down";
        lastValue = -2;
    }
}
