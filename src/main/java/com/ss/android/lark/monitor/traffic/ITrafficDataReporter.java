package com.ss.android.lark.monitor.traffic;

/**
 * Sends a traffic report when the environment allows it.
 */
public interface ITrafficDataReporter {
    void reportTrafficData(TrafficReportData trafficReportData, String env, boolean isRelease);
}
