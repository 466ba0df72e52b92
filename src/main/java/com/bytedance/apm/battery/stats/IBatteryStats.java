/*
 * Contract shared by the battery collectors. start, stop and refresh drive logging, and fillStats
 * summarises entries from..to into a BatteryStatsRet.
 */
package com.bytedance.apm.battery.stats;

import com.bytedance.apm.battery.internal.BatteryStatsRet;
import com.bytedance.apm.entity.BatteryLogEntity;

import java.util.List;

public interface IBatteryStats {
    void fillStats(BatteryStatsRet batteryStatsRet, List<BatteryLogEntity> entities, int from, int to);

    void stop();
    void start();
    void refresh();
}
