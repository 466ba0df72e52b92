/*
 * Times location-update requests caught through the IHookService hook on the service that
 * getServiceName names. requestLocationUpdates calls begin and removeUpdates calls end, each with
 * a tag parsed from the call's arguments. Nesting and logging are left to AbsBatteryTimeStats.
 * fillStats stores the started and stopped durations from computeDurations.
 */
package com.bytedance.apm.battery.stats;

import android.text.TextUtils;

import com.bytedance.apm.battery.hook.IHookService;
import com.bytedance.apm.battery.internal.BatteryStatsRet;
import com.bytedance.apm.entity.BatteryLogEntity;
import com.bytedance.apm.util.Pair;
import com.bytedance.apm.util.ParseUtils;

import java.lang.reflect.Method;
import java.util.List;

public class BatteryLocationStatsImpl extends AbsBatteryTimeStats implements IHookService {
    public BatteryLocationStatsImpl() {
        super("location");
    }

    @Override
    public void fillStats(BatteryStatsRet batteryStatsRet, List<BatteryLogEntity> entities, int from, int to) {
        Pair<Long, Long> result = computeDurations(entities, from, to);
        batteryStatsRet.setStartedLocationTime(result.first);
        batteryStatsRet.setStoppedLocationTime(result.second);
    }

    @Override
    public void onInvoke(Object proxy, Method method, Object[] args) {
        try {
            String name = method.getName();

            // Requests nest: two requests followed by one removal leave depth at 1, so no closing
            // entry is logged until the second removal.
            if (TextUtils.equals(name, "requestLocationUpdates")) {
                String tag = ParseUtils.getIntentStringFromArgs(args);
                begin(tag);
            } else if (TextUtils.equals(name, "removeUpdates")) {
                String tag = ParseUtils.getIntentStringFromArgs(args);
                end(tag);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String getServiceName() {
        return "android.location.ILocationManager";
    }
}
