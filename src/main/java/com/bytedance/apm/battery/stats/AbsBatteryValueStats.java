/*
 * Logs a numeric reading of one type, taken from the subclass's getValue, together with the
 * running flag. start and stop switch running and then take a reading. refresh takes one only
 * while not running. supported is read once, in the constructor, from
 * ApmContext.isBatteryStatsEnabled().
 */
package com.bytedance.apm.battery.stats;

import com.bytedance.apm.ApmContext;
import com.bytedance.apm.battery.internal.BatteryDataManager;
import com.bytedance.apm.entity.BatteryLogEntity;
import com.bytedance.apm.thread.AsyncEventManager;

public abstract class AbsBatteryValueStats implements IBatteryStats {
    private String type;
    private boolean running;
    private boolean supported;

    public AbsBatteryValueStats(String type) {
        this.type = type;
        supported = ApmContext.isBatteryStatsEnabled();
    }

    public boolean isSupported() {
        return supported;
    }

    @Override
    public void stop() {
        running = false;
        reportValue();
    }

    @Override
    public void start() {
        running = true;
        reportValue();
    }

    @Override
    public void refresh() {
        if (!running) {
            reportValue();
        }
    }

    private void reportValue() {
        AsyncEventManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // running, the time and getValue() are all read when the task runs on the async
                // thread, not when reportValue() was called.
                BatteryLogEntity entity = new BatteryLogEntity(running, System.currentTimeMillis(), type, getValue());
                BatteryDataManager.getInstance().addLog(entity);
            }
        });
    }

    public abstract long getValue();
}
