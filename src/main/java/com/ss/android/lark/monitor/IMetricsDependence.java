package com.ss.android.lark.monitor;

/**
 * What the traffic handlers ask of the app.
 */
public interface IMetricsDependence {
    boolean isWifiConnected();
}
