/*
 * Fills SdkTrafficMetrics with traffic counts read from the LarkMetrics traffic stats for a window
 * that starts at a whole hour. a and b adapt the base collector's abstract methods to collect and
 * createMetrics.
 */
package com.ss.android.lark.monitor;

import com.facebook.battery.metrics.core.SystemMetrics;
import com.facebook.battery.metrics.core.SystemMetricsCollector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

public class SdkTrafficMetricsCollector extends SystemMetricsCollector {
    public static ChangeQuickRedirect changeQuickRedirect;

    SdkTrafficMetricsCollector() {
    }

    @Override
    public boolean a(SystemMetrics sysMetrics) {
        return collect((SdkTrafficMetrics) sysMetrics);
    }

    @Override
    public SystemMetrics b() {
        return createMetrics();
    }

    public boolean collect(SdkTrafficMetrics metrics) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{metrics}, this, changeQuickRedirect, false, 14014);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Calendar to = Calendar.getInstance();
        // Going back ten minutes before truncating to the hour picks the window start: at 10:05
        // this gives 09:55 and so 09:00, while at 10:15 it gives 10:05 and so 10:00.
        to.add(Calendar.MINUTE, -10);
        int fromHour = to.get(Calendar.HOUR_OF_DAY);
        to.set(Calendar.HOUR_OF_DAY, fromHour); // start of the hour containing the time ten minutes ago
        to.set(Calendar.MINUTE, 0);
        to.set(Calendar.SECOND, 0);
        to.set(Calendar.MILLISECOND, 0);

        metrics.startTime = to.getTimeInMillis();
        metrics.endTime = System.currentTimeMillis();
        // The times are set even when no traffic data is found below.
        metrics.duration = metrics.endTime - metrics.startTime;

        LarkMetrics metricsSdk = LarkMetrics.getInstance();
        if (metricsSdk.isInitialized()) {
            // queryTraffic takes the start time in seconds, so milliseconds are divided by 1000.
            long timestamp = metrics.startTime / 1000;
            long[] data = metricsSdk.getTrafficStats().queryTraffic(timestamp, 1);
            // The four values are read as mobile received, mobile sent, Wi-Fi received and Wi-Fi
            // sent, each divided by 1024.0 into the double KB fields.
            if (data != null && data.length == 4) {
                metrics.mobileKBRx = data[0] / 1024.0;
                metrics.mobileKBTx = data[1] / 1024.0;
                metrics.wifiKBRx = data[2] / 1024.0;
                metrics.wifiKBTx = data[3] / 1024.0;

                return true;
            }
        }

        // Reached when the SDK is not initialized or the query returns null or not exactly four
        // values.
        return false;
    }

    public SdkTrafficMetrics createMetrics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14015);
        if (result.isSupported) {
            return (SdkTrafficMetrics) result.result;
        }
        return new SdkTrafficMetrics();
    }
}
