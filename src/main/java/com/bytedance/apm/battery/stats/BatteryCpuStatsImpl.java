/*
 * Samples the app's cumulative CPU time through the value-stats base class. It turns the logged
 * samples into CPU milliseconds spent while started and while stopped. getValue converts jiffies
 * to milliseconds. fillStats delegates to computeCpuTime, which diffs samples at state changes and
 * stores the two totals.
 */
package com.bytedance.apm.battery.stats;

import android.text.TextUtils;

import com.bytedance.apm.battery.internal.BatteryStatsRet;
import com.bytedance.apm.entity.BatteryLogEntity;
import com.bytedance.apm.util.CommonMonitorUtil;
import com.bytedance.apm.util.Pair;

import java.util.List;

public class BatteryCpuStatsImpl extends AbsBatteryValueStats {
    private static long lastValue;

    public BatteryCpuStatsImpl() {
        super("cpu_active_time");
    }

    @Override
    public long getValue() {
        long time = CommonMonitorUtil.getAppCpuJiffies();
        if (time > 0) {
            // One jiffy is 1000 / 100 = 10 ms, so 250 jiffies become 2500 ms; a reading of zero or
            // less is logged as 0.
            long tick = 1000 / getTicksPerSecond();
            time *= tick;
        } else {
            time = 0;
        }
        return time;
    }

    @Override
    public void fillStats(BatteryStatsRet batteryStatsRet, List<BatteryLogEntity> logEntities, int from, int to) {
        Pair<Long, Long> cpuTime = computeCpuTime(batteryStatsRet, logEntities, from, to);
        batteryStatsRet.setStartedCpuTime(cpuTime.first);
        batteryStatsRet.setStoppedCpuTime(cpuTime.second);
    }

    /**
     * Walks matching entries from..to inclusive and skips negative values. th_offStart holds the
     * value at a started sample, and onStart the value at the first stopped sample after it. The
     * growth from a started sample to the next stopped one goes into screenOffCpuTime. The growth
     * from a stopped sample to the next started one goes into screenOnCpuTime. Zero means "unset",
     * so a sample of exactly 0 opens no interval. Example: started 1000, stopped 1500, started
     * 1800 adds 500 and 300.
     */
    private Pair<Long, Long> computeCpuTime(BatteryStatsRet batteryStatsRet, List<BatteryLogEntity> logEntities, int from, int to) {
        long screenOnCpuTime =0;
        long screenOffCpuTime = 0;

        String type = getType();
        String last = null;

        long onStart = 0;
        long th_onStart = 0;
        long th_offStart = 0;
        int th_onEnd = 0;

        for (int i = from; i <= to; i++) {
            BatteryLogEntity entity = logEntities.get(i);
            if (TextUtils.equals(type, entity.type)) {
                if (entity.getValue() < 0) {
                    continue;
                }
                String tag = entity.getTag();
                if (last != null) {
                    if (!TextUtils.equals(last, tag)) {
                        // 未释放的，自动加时
                        if (onStart > 0) {
                            screenOnCpuTime += (logEntities.get(th_onEnd).getValue() - onStart);
                        }
                        onStart = 0;
                        th_onStart = 0;
                        th_offStart = 0;
                    }
                }

                if (entity.isStopped()) {
                    if (onStart == 0) {
                        onStart = entity.getValue();
                        if (th_offStart > 0) {
                            long interval = onStart - th_offStart;
                            if (interval > 0) {
                                screenOffCpuTime += interval;
                                th_offStart = 0;
                            }
                        }
                    }
                    th_onEnd = i;
                } else if (entity.isStarted() && onStart > 0 && th_onStart == 0) {
                    th_onStart = entity.getValue();
                    long interval = th_onStart - onStart;
                    if (interval > 0) {
                        screenOnCpuTime += interval;
                        onStart = 0;
                        th_onStart = 0;
                    }
                    th_offStart = entity.getValue();
                } else if (entity.isStarted() && onStart == 0 && th_offStart == 0) {
                    th_offStart = entity.getValue();
                }
                last = tag;
            }
        }

        // 未释放的，自动加时
        if (onStart > 0) {
            screenOnCpuTime += (logEntities.get(th_onEnd).getValue() - onStart);
        }
        // The pair is returned with screenOffCpuTime first, which fillStats stores as the started
        // CPU time; the example above yields (500, 300).
        return new Pair<>(screenOffCpuTime, screenOnCpuTime);
    }

    /**
     * jiffies per second
     */
    private long getTicksPerSecond() {
        return 100;
    }

    public String getType() {
        return "cpu_active_time";
    }
}
