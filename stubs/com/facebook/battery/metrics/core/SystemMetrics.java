package com.facebook.battery.metrics.core;

/**
 * Stand-in for the battery-metrics library (not served here): the base of one snapshot of
 * metrics that a collector fills.
 */
public abstract class SystemMetrics {
}
