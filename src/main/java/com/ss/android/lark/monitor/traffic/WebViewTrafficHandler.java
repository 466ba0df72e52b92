/*
 * Collects web traffic per source between collection rounds. onMetricsCallback adds each
 * callback's rx and tx bytes to a per-source TrafficMetrics, counted as wifi or mobile.
 * collectMetrics sums and drains that map and keeps the drained entries in metricsSnapshot.
 * appendLogItems and fillTeaData only read that snapshot, so they reflect the latest
 * collectMetrics round and should run after it. Both the callback writes and the drain lock on
 * this.
 */
package com.ss.android.lark.monitor.traffic;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.monitor.IMetricsDependence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WebViewTrafficHandler extends BaseTrafficMetricsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IMetricsDependence metricsDependence;
    /**
     * Keyed by the source string built in onMetricsCallback; entries live only until the next
     * collectMetrics drains them.
     */
    private ConcurrentHashMap<String, TrafficMetrics> metricsByKey = new ConcurrentHashMap<>();
    /**
     * Null until the first collectMetrics, then replaced every round, with an empty list when no
     * traffic arrived.
     */
    private List<TrafficMetrics> metricsSnapshot;

    /**
     * Leaves metricsDependence null, which makes onMetricsCallback count all traffic as wifi.
     */
    public WebViewTrafficHandler() {
    }

    public WebViewTrafficHandler(IMetricsDependence metricsDependence) {
        this.metricsDependence = metricsDependence;
    }

    @Override // com.ss.android.lark.monitor.traffic.BaseTrafficMetricsHandler
    public TrafficMetrics collectMetrics() {
        List<TrafficMetrics> metricsList;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14091);
        if (proxy.isSupported) {
            return (TrafficMetrics) proxy.result;
        }
        TrafficMetrics total = new TrafficMetrics();
        total.from = "web";
        // Checked without the lock. A callback that lands right after an empty check stays in the
        // map for the next round rather than being lost.
        if (this.metricsByKey.isEmpty()) {
            metricsList = new ArrayList<>();
        } else {
            synchronized (this) {
                metricsList = new ArrayList<>(this.metricsByKey.size());
                for (Map.Entry<String, TrafficMetrics> entry : this.metricsByKey.entrySet()) {
                    TrafficMetrics value = entry.getValue();
                    metricsList.add(value);
                    total.wifiBytesRx += value.wifiBytesRx;
                    total.wifiBytesTx += value.wifiBytesTx;
                    total.mobileBytesRx += value.mobileBytesRx;
                    total.mobileBytesTx += value.mobileBytesTx;
                }
                // Clearing inside the same lock as the summing keeps any callback from adding
                // bytes between the read and the clear.
                this.metricsByKey.clear();
            }
        }
        // Example: source a with 100 wifi rx bytes and source b with 50 mobile tx bytes give a
        // total with wifiBytesRx 100 and mobileBytesTx 50, a snapshot of [a, b] and an empty map.
        this.metricsSnapshot = metricsList;
        return total;
    }

    @Override // com.ss.android.lark.monitor.traffic.BaseTrafficMetricsHandler
    public void appendLogItems(TrafficMetricsLog trafficMetricsLog) {
        if (!PatchProxy.proxy(new Object[]{trafficMetricsLog}, this, changeQuickRedirect, false, 14092).isSupported && this.metricsSnapshot != null) {
            // Nests one item per source under a "web" group; addItemIfValid on each item and on
            // the group decides what is kept.
            TrafficMetricsLog.NestingMetricLogItem nestingMetricLogItem = new TrafficMetricsLog.NestingMetricLogItem("web");
            for (TrafficMetrics trafficMetrics : this.metricsSnapshot) {
                nestingMetricLogItem.addItemIfValid(new TrafficMetricsLog.MetricLogItem(trafficMetrics.from, trafficMetrics));
            }
            trafficMetricsLog.addItemIfValid(nestingMetricLogItem);
        }
    }

    @Override // com.ss.android.lark.monitor.traffic.BaseTrafficMetricsHandler
    public void fillTeaData(TrafficReportTeaData trafficReportTeaData) {
        if (PatchProxy.proxy(new Object[]{trafficReportTeaData}, this, changeQuickRedirect, false, 14093).isSupported) {
            return;
        }
        // Read once into a local, so a concurrent collectMetrics swapping the field cannot change
        // the list mid-loop.
        List<TrafficMetrics> snapshot = this.metricsSnapshot;
        if (snapshot != null) {
            float webKBytes = 0.0f;
            for (TrafficMetrics trafficMetrics : snapshot) {
                webKBytes += trafficMetrics.totalKBytes();
            }
            // Left untouched when no collect round has run yet.
            trafficReportTeaData.web = webKBytes;
        }
    }

    @Override // com.ss.android.lark.monitor.traffic.BaseTrafficMetricsHandler
    public void onMetricsCallback(TrafficMonitor.TrafficMetricsCallbackParam trafficMetricsCallbackParam) {
        if (!PatchProxy.proxy(new Object[]{trafficMetricsCallbackParam}, this, changeQuickRedirect, false, 14094).isSupported) {
            Set<String> sources = trafficMetricsCallbackParam.sources;
            String sourceKey;
            // The key depends on the set. Null or empty gives "unknown", one element gives that
            // element, and several are joined in iteration order with a trailing comma: {a, b}
            // gives "[a,b,]".
            if (sources != null && !sources.isEmpty()) {
                if (sources.size() > 1) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("[");
                    for (String source : sources) {
                        sb.append(source);
                        sb.append(",");
                    }
                    sb.append("]");
                    sourceKey = sb.toString();
                } else {
                    Iterator<String> it = sources.iterator();
                    if (it != null) {
                        sourceKey = it.next();
                    } else {
                        sourceKey = "unknown";
                    }
                }
            } else {
                sourceKey = "unknown";
            }
            synchronized (this) {
                // Get-or-create and put happen under the same lock that every writer takes, so two
                // callbacks for one source cannot both create a new entry and lose bytes.
                TrafficMetrics trafficMetrics = this.metricsByKey.containsKey(sourceKey) ? this.metricsByKey.get(sourceKey) : new TrafficMetrics();
                trafficMetrics.from = sourceKey;
                // Wifi state is read once per callback, so the whole callback's bytes go to one
                // network type; with no dependency they count as wifi.
                if (this.metricsDependence == null || this.metricsDependence.isWifiConnected()) {
                    trafficMetrics.wifiBytesRx += trafficMetricsCallbackParam.rxBytes;
                    trafficMetrics.wifiBytesTx += trafficMetricsCallbackParam.txBytes;
                } else {
                    trafficMetrics.mobileBytesRx += trafficMetricsCallbackParam.rxBytes;
                    trafficMetrics.mobileBytesTx += trafficMetricsCallbackParam.txBytes;
                }
                this.metricsByKey.put(sourceKey, trafficMetrics);
            }
        }
    }
}
