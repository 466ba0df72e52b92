package com.ss.android.lark.monitor.traffic;

/**
 * Kilobytes per source kind, as sent to the analytics event.
 */
public class TrafficReportTeaData {
    public float web;
}
