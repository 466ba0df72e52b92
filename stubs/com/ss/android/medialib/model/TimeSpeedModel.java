package com.ss.android.medialib.model;

import java.util.List;

/**
 * Stand-in for the native video SDK's (medialib) TimeSpeedModel: one recorded fragment, its
 * length in ms as recorded and the speed it was recorded at.
 */
public class TimeSpeedModel {
    private final long duration;
    private final double speed;

    public TimeSpeedModel(long duration, double speed) {
        this.duration = duration;
        this.speed = speed;
    }

    public long getDuration() {
        return duration;
    }

    public double getSpeed() {
        return speed;
    }

    /**
     * Length of the fragments when played: each one's duration divided by its speed.
     */
    public static long calculateDuration(List<TimeSpeedModel> fragments) {
        double total = 0;
        for (TimeSpeedModel fragment : fragments) {
            total += fragment.duration / fragment.speed;
        }
        return Math.round(total);
    }

    /**
     * The fragments as one, played at normal speed.
     */
    public static TimeSpeedModel fromSegments(List<TimeSpeedModel> segments) {
        return new TimeSpeedModel(calculateDuration(segments), 1.0);
    }
}
