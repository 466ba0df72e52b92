package com.ss.android.lark.monitor;

import android.net.TrafficStats;
import android.os.Process;

/**
 * Java side of the metrics SDK. Once initialized, its traffic stats answer with the bytes this
 * app's process moved since initialization (mobile rx, mobile tx, wifi rx, wifi tx), read from
 * the system's per-uid and mobile counters.
 */
public class LarkMetrics {
    private static volatile LarkMetrics instance;

    private volatile boolean initialized;
    private final Traffic trafficStats = new Traffic();

    public static LarkMetrics getInstance() {
        if (instance == null) {
            synchronized (LarkMetrics.class) {
                if (instance == null) {
                    instance = new LarkMetrics();
                }
            }
        }
        return instance;
    }

    public synchronized void init() {
        if (!initialized) {
            trafficStats.baseline = Traffic.read();
            initialized = true;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Traffic getTrafficStats() {
        return trafficStats;
    }

    public static class Traffic {
        private long[] baseline = new long[4];

        /**
         * Bytes since initialization as {mobileRx, mobileTx, wifiRx, wifiTx}; fromSeconds and
         * hours name the window asked for, which the counters can't split further.
         */
        public long[] queryTraffic(long fromSeconds, int hours) {
            long[] now = read();
            long[] result = new long[4];
            for (int i = 0; i < 2; i++) {
                // The mobile counters are device-wide, so this app's mobile share is capped at its
                // own bytes; the rest of its bytes went over wifi.
                long total = Math.max(0, now[i + 2] - baseline[i + 2]);
                result[i] = Math.min(total, Math.max(0, now[i] - baseline[i]));
                result[i + 2] = total - result[i];
            }
            return result;
        }

        // {mobileRx, mobileTx, this uid's rx, this uid's tx}, as the counters read now.
        static long[] read() {
            long mobileRx = Math.max(0, TrafficStats.getMobileRxBytes());
            long mobileTx = Math.max(0, TrafficStats.getMobileTxBytes());
            long totalRx = Math.max(0, TrafficStats.getUidRxBytes(Process.myUid()));
            long totalTx = Math.max(0, TrafficStats.getUidTxBytes(Process.myUid()));
            return new long[]{mobileRx, mobileTx, totalRx, totalTx};
        }
    }
}
