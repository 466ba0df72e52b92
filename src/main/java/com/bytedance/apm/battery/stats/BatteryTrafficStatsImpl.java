/*
 * Tracks network traffic by logging cumulative received and sent counters from TrafficUtils, then
 * reporting how much each grew over a range of log entries. start does nothing. When stats are
 * supported, stop and refresh post logTraffic to the async thread. Each run adds two entries:
 * received with true and sent with false as the first constructor argument.
 */
package com.bytedance.apm.battery.stats;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.apm.battery.internal.BatteryDataManager;
import com.bytedance.apm.battery.internal.BatteryStatsRet;
import com.bytedance.apm.entity.BatteryLogEntity;
import com.bytedance.apm.entity.TrafficEntity;
import com.bytedance.apm.thread.AsyncEventManager;
import com.bytedance.apm.util.TrafficUtils;

import java.util.List;

public class BatteryTrafficStatsImpl extends AbsBatteryValueStats {
    private volatile boolean initialized;

    public BatteryTrafficStatsImpl(Context context) {
        super("traffic");
    }

    @Override
    public void fillStats(BatteryStatsRet batteryStatsRet, List<BatteryLogEntity> entities, int from, int to) {
        // Reads from up to to - 1, so index to is excluded, unlike the inclusive ranges in the
        // other collectors. isStarted() entries feed the received delta and all others feed the
        // sent delta. The first non-zero value is kept as the start and the latest value as the
        // end. Example: isStarted() values 1000, 1600, 2100 give setStartedTraffic(1100).
        if (isSupported()) {
            long startReceived = 0;
            long endReceived = 0;
            long startSent = 0;
            long endSent = 0;

            String last = getType();
            for (int i = from; i < to; i++) {
                BatteryLogEntity entity = entities.get(i);
                if (TextUtils.equals(last, entity.type)) {
                    if (entity.getValue() < 0) {
                        continue;
                    }
                    if (entity.isStarted()) {
                        if (startReceived == 0) {
                            startReceived = entity.getValue();
                        }
                        endReceived = entity.getValue();
                    } else {
                        if (startSent == 0) {
                            startSent = entity.getValue();
                        }
                        endSent = entity.getValue();
                    }
                }
            }
            batteryStatsRet.setStartedTraffic(endReceived - startReceived);
            batteryStatsRet.setStoppedTraffic(endSent - startSent);
        } else {
            // When stats are unsupported, both totals are set to 0 without reading the entries.
            batteryStatsRet.setStartedTraffic(0);
            batteryStatsRet.setStoppedTraffic(0);
        }
    }

    @Override
    public void stop() {
        scheduleReport();
    }

    @Override
    public void refresh() {
        scheduleReport();
    }

    private void scheduleReport() {
        if (isSupported()) {
            AsyncEventManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // An exception from logTraffic is caught inside the task, and that sample is
                    // skipped.
                    try {
                        logTraffic();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void logTraffic() {
        if (!initialized) {
            initialized = true;
        }
        TrafficEntity entity = TrafficUtils.getTrafficEntity();
        // When TrafficUtils returns null, this sample logs nothing.
        if (entity != null) {
            String type = getType();
            BatteryLogEntity received = new BatteryLogEntity(true, System.currentTimeMillis(), type, entity.getReceived());
            BatteryDataManager.getInstance().addLog(received);
            BatteryLogEntity sent = new BatteryLogEntity(false, System.currentTimeMillis(), type, entity.getSent());
            BatteryDataManager.getInstance().addLog(sent);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public long getValue() {
        return 0;
    }

    public String getType() {
        return "traffic";
    }
}
