/*
 * Counts discrete events of one type in the battery log. Each recordEvent call adds one entry
 * stamped with the current time, the type and the current running flag, which start and stop
 * switch. countEvents later goes back over a slice of the shared log and tallies this type's
 * entries by state.
 */
package com.bytedance.apm.battery.stats;

import android.text.TextUtils;

import com.bytedance.apm.battery.internal.BatteryDataManager;
import com.bytedance.apm.entity.BatteryLogEntity;
import com.bytedance.apm.util.Pair;

import java.util.List;

public abstract class AbsBatteryCountStats implements IBatteryStats {
    private String type;

    public AbsBatteryCountStats(String type) {
        this.type = type;
    }

    /**
     * Copied into every entry that report() builds, so events logged between start() and stop()
     * carry the running state.
     */
    private boolean running = false;

    /**
     * 记录一次事件
     */
    private void report() {
        long time = System.currentTimeMillis();
        BatteryLogEntity entity = new BatteryLogEntity(running, time, type, true);
        BatteryDataManager.getInstance().addLog(entity);
    }

    /**
     * 记录事件
     */
    public void recordEvent(String name) {
        // The name argument is not used; every call logs exactly one entry.
        report();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void refresh() {
    }

    /**
     * Scans from..to inclusive, ignores entries of other types, and returns (isStarted count,
     * isStopped count). For example, three matching entries, two started and one stopped, give (2,
     * 1).
     */
    public Pair<Long, Long> countEvents(List<BatteryLogEntity> entities, int from, int to) {
        // 根据事件列表统计
        long start = 0;
        long stop = 0;
        String last = null;
        for (int i = from; i <= to; i++) {
            BatteryLogEntity entity = entities.get(i);
            if (TextUtils.equals(type, entity.type)) {
                String tag = entity.getTag();
                if (last != null) {
                    if (TextUtils.equals(last, tag)) {
                    }
                }
                if (entity.isStarted()) {
                    start++;
                    last = tag;
                } else if (entity.isStopped()) {
                    stop++;
                    last = tag;
                } else {
                    last = tag;
                }
            }
        }
        return new Pair<>(start, stop);
    }
}
