/*
 * A plain holder: each stats object fills its figures through the setters, then toJson writes them
 * out. Started values go under "front_" keys and stopped values under "back_" keys. Any figure no
 * stats set stays at its default of 0 and is still reported.
 */
package com.bytedance.apm.battery.internal;

import org.json.JSONObject;

/**
 * Battery figures of one period, split by whether the app was in front (started) or not.
 */
public class BatteryStatsRet {
    /**
     * The fields come in started/stopped pairs, one pair for each of the five metrics.
     */
    private long startedAlarmCount;
    private long stoppedAlarmCount;
    private long startedCpuTime;
    private long stoppedCpuTime;
    private long startedLocationTime;
    private long stoppedLocationTime;
    private long startedTraffic;
    private long stoppedTraffic;
    private long startedWakeLockTime;
    private long stoppedWakeLockTime;

    public void setStartedAlarmCount(long v) { startedAlarmCount = v; }
    public void setStoppedAlarmCount(long v) { stoppedAlarmCount = v; }
    public void setStartedCpuTime(long v) { startedCpuTime = v; }
    public void setStoppedCpuTime(long v) { stoppedCpuTime = v; }
    public void setStartedLocationTime(long v) { startedLocationTime = v; }
    public void setStoppedLocationTime(long v) { stoppedLocationTime = v; }
    public void setStartedTraffic(long v) { startedTraffic = v; }
    public void setStoppedTraffic(long v) { stoppedTraffic = v; }
    public void setStartedWakeLockTime(long v) { startedWakeLockTime = v; }
    public void setStoppedWakeLockTime(long v) { stoppedWakeLockTime = v; }

    /**
     * Builds a new object on each call, and all ten keys are always present.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // JSONObject.put with a long fails only for a null key. With these constant keys, the
        // catch should never fire.
        try {
            json.put("front_alarm_count", startedAlarmCount);
            json.put("back_alarm_count", stoppedAlarmCount);
            json.put("front_cpu_time", startedCpuTime);
            json.put("back_cpu_time", stoppedCpuTime);
            json.put("front_location_time", startedLocationTime);
            json.put("back_location_time", stoppedLocationTime);
            json.put("front_traffic", startedTraffic);
            json.put("back_traffic", stoppedTraffic);
            json.put("front_wake_lock_time", startedWakeLockTime);
            json.put("back_wake_lock_time", stoppedWakeLockTime);
        } catch (Exception ignored) {
        }
        return json;
    }
}
