package com.bytedance.apm.battery.internal;

import com.bytedance.apm.ApmAgent;
import com.bytedance.apm.battery.stats.IBatteryStats;
import com.bytedance.apm.entity.BatteryLogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the battery records in order of arrival; report() lets every stats fill one result from
 * all records so far, logs it as "battery" and starts a new period.
 */
public class BatteryDataManager {
    private static final BatteryDataManager INSTANCE = new BatteryDataManager();
    private final List<BatteryLogEntity> logs = new ArrayList<>();

    public static BatteryDataManager getInstance() {
        return INSTANCE;
    }

    public void addLog(BatteryLogEntity entity) {
        synchronized (logs) {
            logs.add(entity);
        }
    }

    public List<BatteryLogEntity> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    public BatteryStatsRet report(List<IBatteryStats> statsList) {
        List<BatteryLogEntity> snapshot;
        synchronized (logs) {
            snapshot = new ArrayList<>(logs);
            logs.clear();
        }
        BatteryStatsRet ret = new BatteryStatsRet();
        if (snapshot.isEmpty()) {
            return ret;
        }
        for (IBatteryStats stats : statsList) {
            stats.fillStats(ret, snapshot, 0, snapshot.size() - 1);
        }
        ApmAgent.monitorCommonLog("battery", ret.toJson(), true);
        return ret;
    }
}
