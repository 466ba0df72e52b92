/*
 * Marks a record as upstream video with lastValue starting at -2, and declares an empty nested
 * SimulcastStream type.
 */
package com.ss.video.rtc.engine.statistics;

public class VideoUpStatistics extends StreamStatistics {

    public long lastValue;

    public VideoUpStatistics()
    {
        type = "video";
        direction = "up";
        lastValue = -2;
    }

    public static class SimulcastStream {
    }
}
