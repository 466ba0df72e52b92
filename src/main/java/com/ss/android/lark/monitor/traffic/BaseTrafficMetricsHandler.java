package com.ss.android.lark.monitor.traffic;

/**
 * Collects the traffic of one kind of source and hands it to the log and the analytics data.
 */
public abstract class BaseTrafficMetricsHandler {
    public abstract TrafficMetrics collectMetrics();

    public abstract void appendLogItems(TrafficMetricsLog trafficMetricsLog);

    public abstract void fillTeaData(TrafficReportTeaData trafficReportTeaData);

    public abstract void onMetricsCallback(TrafficMonitor.TrafficMetricsCallbackParam trafficMetricsCallbackParam);
}
