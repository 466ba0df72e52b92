/*
 * Exercises the traffic monitoring parts. WebViewTrafficHandler sums web traffic callbacks per
 * interval and drains them on collect. TrafficDataReporter decides whether a report goes out and
 * hands it to two dependency calls. The SDK collector and reporter turn a metrics interval into an
 * event. The handler tests feed values built by param, and the reporter tests capture what the
 * dependency receives in a map.
 */
package com.ss.android.lark.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.battery.reporter.core.SystemMetricsReporter;
import com.ss.android.lark.monitor.traffic.TrafficDataReporter;
import com.ss.android.lark.monitor.traffic.TrafficMetrics;
import com.ss.android.lark.monitor.traffic.TrafficMonitor;
import com.ss.android.lark.monitor.traffic.TrafficReportData;
import com.ss.android.lark.monitor.traffic.TrafficReportTeaData;
import com.ss.android.lark.monitor.traffic.WebViewTrafficHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrafficMonitorTest {

    /**
     * Builds one callback value; the sources keep the given order, and an empty varargs gives an
     * empty set.
     */
    private static TrafficMonitor.TrafficMetricsCallbackParam param(long rx, long tx, String... sources) {
        TrafficMonitor.TrafficMetricsCallbackParam p = new TrafficMonitor.TrafficMetricsCallbackParam();
        p.sources = new LinkedHashSet<>(Arrays.asList(sources));
        p.rxBytes = rx;
        p.txBytes = tx;
        return p;
    }

    @Test
    public void webTrafficIsSummedPerIntervalAndDrained() {
        WebViewTrafficHandler handler = new WebViewTrafficHandler();
        handler.onMetricsCallback(param(1024, 0, "docs"));
        handler.onMetricsCallback(param(1024, 1024, "docs"));
        // A callback with no sources is still counted: rx sums to 1024+1024+0 = 2048 and tx to
        // 0+1024+1024 = 2048.
        handler.onMetricsCallback(param(0, 1024));
        TrafficMetrics total = handler.collectMetrics();
        // A handler made with the default constructor is expected to count on the wifi fields.
        assertEquals("web", total.from);
        assertEquals(2048, total.wifiBytesRx);
        assertEquals(2048, total.wifiBytesTx);
        TrafficReportTeaData tea = new TrafficReportTeaData();
        handler.fillTeaData(tea);
        // fillTeaData after collectMetrics still reports this interval; 4.0 matches its 4096 rx
        // plus tx bytes in units of 1024.
        assertEquals(4.0f, tea.web, 0.001f);

        // the next interval starts empty
        assertEquals(0, handler.collectMetrics().wifiBytesRx);
        handler.fillTeaData(tea);
        assertEquals(0f, tea.web, 0.001f);
    }

    @Test
    public void webTrafficOnMobileDataCountsAsMobile() {
        // With this supplier returning false, the traffic is expected in the mobile fields instead
        // of wifi.
        WebViewTrafficHandler handler = new WebViewTrafficHandler(() -> false);
        handler.onMetricsCallback(param(1024, 512, "docs"));
        TrafficMetrics total = handler.collectMetrics();
        assertEquals(1024, total.mobileBytesRx);
        assertEquals(512, total.mobileBytesTx);
        assertEquals(0, total.wifiBytesRx);
    }

    @Test
    public void trafficReportGoesOutOnlyForReleaseBuildsOutsideBetaAndAlpha() throws Exception {
        final Map<String, Object> sent = new HashMap<>();
        // The dependency records what it gets: trackEvent stores the data map under the event name
        // and the category map under "category", and trackJson stores the JSON under its event
        // name.
        TrafficDataReporter reporter = new TrafficDataReporter(new TrafficDataReporter.ITrafficReportDependency() {
            @Override
            public void trackEvent(String eventName, Map<String, Float> data, Map<String, String> category) {
                sent.put(eventName, data);
                sent.put("category", category);
            }

            @Override
            public void trackJson(String eventName, JSONObject jsonObject) {
                sent.put(eventName, jsonObject);
            }
        });
        TrafficReportData data = new TrafficReportData();
        data.deviceId = "d1";
        data.userId = "u1";
        data.wifiRx = 300;
        data.mobileTx = 7;
        // Neither the "beta" channel nor a false third argument may send anything, so the map must
        // stay empty after both calls.
        reporter.reportTrafficData(data, "beta", true);
        reporter.reportTrafficData(data, "online", false);
        assertTrue(sent.isEmpty());

        // Only "online" with true sends, producing both the event map and the JSON record from the
        // same data, with userId as "uid" and deviceId as "did".
        reporter.reportTrafficData(data, "online", true);
        Map<String, Float> event = (Map<String, Float>) sent.get("ee_lark_android_traffic_time");
        assertEquals(300f, event.get("wifi_rx"), 0f);
        assertEquals(7f, event.get("mobile_tx"), 0f);
        assertEquals("u1", ((Map<String, String>) sent.get("category")).get("uid"));
        JSONObject json = (JSONObject) sent.get("lark_traffic_monitor");
        assertEquals(300, json.getLong("wifi_rx"));
        assertEquals("d1", json.getString("did"));
    }

    @Test
    public void sdkTrafficIsCollectedOnceMetricsSdkIsUpAndReportedWithoutZeros() {
        SdkTrafficMetricsCollector collector = new SdkTrafficMetricsCollector();
        SdkTrafficMetrics metrics = collector.createMetrics();
        // Per the test name, collect succeeds once LarkMetrics is initialised, hence init before
        // collecting.
        LarkMetrics.getInstance().init();
        assertTrue(collector.collect(metrics));
        assertTrue(metrics.startTime <= metrics.endTime);
        // A minute divides an hour, so this reduces to startTime being a whole number of minutes;
        // e.g. 3,660,000 ms passes.
        assertEquals(0, metrics.startTime % (60 * 60 * 1000L) % (60 * 1000L));
        // The collected interval may span at most 70 minutes.
        assertTrue(metrics.duration <= 70 * 60 * 1000L);

        metrics.wifiKBRx = 2.0;
        metrics.mobileKBTx = 0;
        final Map<String, Object> event = new HashMap<>();
        // The event puts every key and value it is handed into the map, so the checks read back
        // exactly what was reported.
        new SdkTrafficMetricsReporter().a(metrics, new SystemMetricsReporter.Event() {
            @Override
            public void add(String key, long value) {
                event.put(key, value);
            }

            @Override
            public void add(String key, double value) {
                event.put(key, value);
            }
        });
        assertEquals(2.0, event.get("wifi_bytes_rx"));
        // mobileKBTx is 0, so its key must be missing rather than present with zero;
        // mobile_bytes_rx is likewise absent.
        assertFalse(event.containsKey("mobile_bytes_tx"));
        assertEquals(metrics.duration, event.get("realtime_ms"));
        assertNull(event.get("mobile_bytes_rx"));
    }
}
