package com.ss.android.lark.monitor.traffic;

import java.util.Set;

/**
 * Traffic monitoring of the app's network sources.
 */
public class TrafficMonitor {

    /**
     * Bytes one request moved, with the sources (e.g. web pages) it was made for.
     */
    public static class TrafficMetricsCallbackParam {
        public Set<String> sources;
        public long rxBytes;
        public long txBytes;
    }
}
