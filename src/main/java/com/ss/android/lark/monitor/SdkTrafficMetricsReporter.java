/*
 * Copies SdkTrafficMetrics into a reporter event. The four traffic fields are added only when
 * nonzero; the timing fields are always added.
 */
package com.ss.android.lark.monitor;

import com.facebook.battery.reporter.core.SystemMetricsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SdkTrafficMetricsReporter implements SystemMetricsReporter<SdkTrafficMetrics> {
    public static ChangeQuickRedirect changeQuickRedirect;

    SdkTrafficMetricsReporter() {
    }

    @Override
    public void a(SdkTrafficMetrics metrics, Event event) {
        if (PatchProxy.proxy(new Object[]{metrics, event}, this, changeQuickRedirect, false, 14016).isSupported) {
            return;
        }
        // Zero counters are left out of the event, so an idle interface adds no keys.
        if (metrics.mobileKBTx != 0) {
            event.add("mobile_bytes_tx", metrics.mobileKBTx);
        }
        if (metrics.mobileKBRx != 0) {
            event.add("mobile_bytes_rx", metrics.mobileKBRx);
        }

        if (metrics.wifiKBTx != 0) {
            event.add("wifi_bytes_tx", metrics.wifiKBTx);
        }
        if (metrics.wifiKBRx != 0) {
            event.add("wifi_bytes_rx", metrics.wifiKBRx);
        }

        event.add("start_time", metrics.startTime);
        event.add("end_time", metrics.endTime);
        // Duration in milliseconds, computed by the collector as end time minus start time.
        event.add("realtime_ms", metrics.duration);
    }
}
