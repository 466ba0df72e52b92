/*
 * Marks a stream statistics record as downstream audio, with lastValue starting at the -2
 * sentinel.
 */
package com.ss.video.rtc.engine.statistics;

public class AudioDownStatistics extends StreamStatistics {

    public long lastValue;

    public AudioDownStatistics()
    {
        type = "audio";
        direction = "down";
        lastValue = -2;
    }
}
