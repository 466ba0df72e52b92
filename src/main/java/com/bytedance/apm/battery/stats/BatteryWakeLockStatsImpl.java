/*
 * Times wake-lock holding caught through the IHookService hook on the service that getServiceName
 * names. acquireWakeLock calls begin and releaseWakeLock calls end, both with an empty tag, so all
 * acquires share one depth counter. Two acquires and one release keep depth at 1, and no closing
 * entry is logged yet. fillStats stores the durations from computeDurations through
 * NumberUtils.toLong.
 */
package com.bytedance.apm.battery.stats;

import com.bytedance.apm.battery.hook.IHookService;
import com.bytedance.apm.battery.internal.BatteryStatsRet;
import com.bytedance.apm.entity.BatteryLogEntity;
import com.bytedance.apm.util.NumberUtils;
import com.bytedance.apm.util.Pair;

import java.lang.reflect.Method;
import java.util.List;

public class BatteryWakeLockStatsImpl extends AbsBatteryTimeStats implements IHookService {
    public BatteryWakeLockStatsImpl() {
        super("power");
    }

    @Override
    public void fillStats(BatteryStatsRet batteryStatsRet, List<BatteryLogEntity> entities, int from, int to) {
        Pair<Long, Long> result = computeDurations(entities, from, to);
        batteryStatsRet.setStartedWakeLockTime(NumberUtils.toLong(result.first));
        batteryStatsRet.setStoppedWakeLockTime(NumberUtils.toLong(result.second));
    }

    @Override
    public void onInvoke(Object proxy, Method method, Object[] args) {
        try {
            String name = method.getName();
            if ("acquireWakeLock".equals(name)) {
                begin("");
            } else if ("releaseWakeLock".equals(name)) {
                end("");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String getServiceName() {
        return "android.os.IPowerManager";
    }
}
