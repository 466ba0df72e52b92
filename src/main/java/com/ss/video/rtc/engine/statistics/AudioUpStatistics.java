/*
 * Tags a stream statistics record as upstream audio, with lastValue starting at -2.
 */
package com.ss.video.rtc.engine.statistics;

public class AudioUpStatistics extends StreamStatistics {
    public long lastValue;

    public AudioUpStatistics()
    {
        type = "audio";
        direction = "up";
        lastValue = -2;
    }
}
