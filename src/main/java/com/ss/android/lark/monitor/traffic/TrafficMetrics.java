package com.ss.android.lark.monitor.traffic;

/**
 * Bytes received and sent by one source, split by wifi and mobile.
 */
public class TrafficMetrics {
    public String from;
    public long wifiBytesRx;
    public long wifiBytesTx;
    public long mobileBytesRx;
    public long mobileBytesTx;

    public float totalKBytes() {
        return (wifiBytesRx + wifiBytesTx + mobileBytesRx + mobileBytesTx) / 1024.0f;
    }
}
