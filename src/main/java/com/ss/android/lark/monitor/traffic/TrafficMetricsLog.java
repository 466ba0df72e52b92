package com.ss.android.lark.monitor.traffic;

import java.util.ArrayList;
import java.util.List;

/**
 * The traffic log of one collection: items with traffic, possibly nested by source kind.
 */
public class TrafficMetricsLog {
    private final List<MetricLogItem> items = new ArrayList<>();

    public void addItemIfValid(MetricLogItem item) {
        if (item != null && item.isValid()) {
            items.add(item);
        }
    }

    /**
     * The traffic of one source; valid when it moved any bytes.
     */
    public static class MetricLogItem {
        public final String name;
        public final TrafficMetrics metrics;

        public MetricLogItem(String name, TrafficMetrics metrics) {
            this.name = name;
            this.metrics = metrics;
        }

        public boolean isValid() {
            return metrics != null && metrics.totalKBytes() > 0;
        }
    }

    /**
     * A group of items under one name; valid when it holds any valid item.
     */
    public static class NestingMetricLogItem extends MetricLogItem {
        public final List<MetricLogItem> children = new ArrayList<>();

        public NestingMetricLogItem(String name) {
            super(name, null);
        }

        public void addItemIfValid(MetricLogItem item) {
            if (item != null && item.isValid()) {
                children.add(item);
            }
        }

        @Override
        public boolean isValid() {
            return !children.isEmpty();
        }
    }
}
