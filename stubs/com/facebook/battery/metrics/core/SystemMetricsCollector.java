package com.facebook.battery.metrics.core;

/**
 * Stand-in for the battery-metrics library (not served here): a collector fills a snapshot
 * (a) that it created (b).
 */
public abstract class SystemMetricsCollector {
    /** Fills the snapshot; false when nothing could be read. */
    public abstract boolean a(SystemMetrics metrics);

    /** Creates an empty snapshot of this collector's type. */
    public abstract SystemMetrics b();
}
