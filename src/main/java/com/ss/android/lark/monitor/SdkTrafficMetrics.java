package com.ss.android.lark.monitor;

import com.facebook.battery.metrics.core.SystemMetrics;

/**
 * The SDK's traffic of one window: times in milliseconds, traffic in kilobytes.
 */
public class SdkTrafficMetrics extends SystemMetrics {
    public long startTime;
    public long endTime;
    public long duration;
    public double mobileKBRx;
    public double mobileKBTx;
    public double wifiKBRx;
    public double wifiKBTx;
}
