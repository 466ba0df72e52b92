/*
 * Counts alarm-setting calls caught through the IHookService hook on the service that
 * getServiceName names. Each intercepted "set" call whose integer type argument is 0 or 2 records
 * one event. fillStats stores the started and stopped counts from countEvents into
 * BatteryStatsRet.
 */
package com.bytedance.apm.battery.stats;

import com.bytedance.apm.battery.hook.IHookService;
import com.bytedance.apm.battery.internal.BatteryStatsRet;
import com.bytedance.apm.entity.BatteryLogEntity;
import com.bytedance.apm.util.ArrayUtils;
import com.bytedance.apm.util.Pair;
import com.bytedance.apm.util.ParseUtils;

import java.lang.reflect.Method;
import java.util.List;

public class BatteryAlarmStatsImpl extends AbsBatteryCountStats implements IHookService {
    public BatteryAlarmStatsImpl() {
        super("alarm");
    }

    @Override
    public void fillStats(BatteryStatsRet batteryStatsRet, List<BatteryLogEntity> entities, int from, int to) {
        Pair<Long, Long> result = countEvents(entities, from, to);
        batteryStatsRet.setStartedAlarmCount(result.first);
        batteryStatsRet.setStoppedAlarmCount(result.second);
    }

    @Override
    public void onInvoke(Object proxy, Method method, Object[] args) {
        try {
            if ("set".equals(method.getName())) {
                String tag = ParseUtils.getIntentStringFromArgs(args);
                // The alarm type is the argument at the position that ArrayUtils.indexOf finds for
                // Integer. Calls with any other type value are not counted.
                int type = (int) args[ArrayUtils.indexOf(args, Integer.class)];
                if (type == 2 || type == 0) {
                    // The tag is passed, but recordEvent logs the same entry whatever it is.
                    recordEvent(tag);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public String getServiceName() {
        return "android.app.IAlarmManager";
    }
}
