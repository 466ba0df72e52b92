/*
 * Counts gaps between successive recorded timestamps as stalls and keeps a running total of
 * long-stall time. The lock makes each update of the counters and the last timestamp happen as one
 * step when several threads record.
 */
package com.ss.video.rtc.engine.statistics;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class StallInfo {
    private long lastTimestamp = 0;
    private int longStallCount = 0;
    private int shortStallCount = 0;
    private long totalStallDuration = 0;
    private final Lock lock = new ReentrantLock();

    public void recordTimestamp(long timestamp) {
        lock.lock();
        updateStallStats(timestamp);
        lock.unlock();
    }

    /**
     * A gap above 500 counts as a long stall and adds to totalStallDuration. A gap above 200
     * counts as a short stall. So a gap of 600 raises both counters, while a gap of 300 raises
     * only the short one.
     */
    private void updateStallStats(long timestamp) {
        // 检查长时间缺失
        if (lastTimestamp != 0 && timestamp - lastTimestamp > 500) {
            longStallCount++;
            totalStallDuration += (timestamp - lastTimestamp);
        }

        // 检查短缺失（卡顿感受）
        if (lastTimestamp != 0 && timestamp - lastTimestamp > 200) {
            shortStallCount++;
        }

        // A lastTimestamp of 0 means no earlier sample exists, so the first call only stores its
        // timestamp.
        lastTimestamp = timestamp;
    }
}
