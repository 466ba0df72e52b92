/*
 * Measures how long a nesting begin/end activity of one type stays open, split by whether the
 * collector was started or stopped. begin and end keep a depth counter and log an entry only when
 * depth moves from 0 to 1 or from 1 to 0. Each entry gets enabled as its first argument, which
 * start and stop set, and depth > 0 as its last. computeDurations later pairs these entries within
 * an index range and passes each open span to computeInterval, which splits its wall time between
 * the started and stopped states.
 */
package com.bytedance.apm.battery.stats;

import android.text.TextUtils;

import com.bytedance.apm.battery.internal.BatteryDataManager;
import com.bytedance.apm.entity.BatteryLogEntity;
import com.bytedance.apm.util.Pair;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbsBatteryTimeStats implements IBatteryStats {
    private String type;
    /**
     * Counts begin calls not yet matched by end; it never drops below zero, because end ignores
     * calls made at depth 0.
     */
    private int depth = 0;
    private boolean enabled = false;
    /**
     * Holds the non-empty tags of open begin calls; as a Set, a repeated tag is held once.
     */
    private Set<String> tags = new HashSet<>(4);

    public AbsBatteryTimeStats(String type) {
        this.type = type;
    }

    /**
     * 记录当前状态
     */
    private void report() {
        long time = System.currentTimeMillis();
        BatteryLogEntity entity = new BatteryLogEntity(enabled, time, type, depth > 0);
        BatteryDataManager.getInstance().addLog(entity);
    }

    /**
     * 开始计时
     */
    public void begin(String tag) {
        depth++;
        if (!TextUtils.isEmpty(tag)) {
            tags.add(tag);
        }
        // Only the outermost begin logs an entry; nested begins just raise depth.
        if (depth == 1) {
            report();
        }
    }

    /**
     * 结束计时
     */
    public void end(String tag) {
        if (depth > 0) {
            depth--;
            if (!TextUtils.isEmpty(tag)) {
                tags.remove(tag);
            }
            // Only the end that closes the last open begin logs an entry.
            if (depth == 0) {
                report();
            }
        }
    }

    @Override
    public void stop() {
        enabled = false;
    }

    @Override
    public void start() {
        enabled = true;
    }

    @Override
    public void refresh() {
        if (depth > 0 && !enabled) {
            report();
        }
    }

    /**
     * Scans matching entries from..to inclusive. onStart holds the index of a span's first begin
     * entry, and offStart the index of the first end entry after it. Once both are set, the span
     * is measured and both reset to -1. Example: begin at index 3, begin at 5 and end at 8 measure
     * computeInterval(3, 8); the begin at 5 is ignored because onStart is already set.
     */
    public Pair<Long, Long> computeDurations(List<BatteryLogEntity> logEntities, int from, int to) {
        long screenOnTime = 0;
        long screenOffTime = 0;
        Set<String> keys = new HashSet<>();
        String last = null;

        int onStart = -1;
        int offStart = -1;

        for (int i = from; i <= to; i++) {
            BatteryLogEntity entity = logEntities.get(i);
            if (type.equals(entity.type)) {
                String tag = entity.getTag();

                // When the tag differs from the previous matching entry's tag, a span still open
                // is measured up to to, the end of the whole range, and then dropped.
                if (last != null && !TextUtils.equals(last, tag)) {
                    // 未释放的，自动加时
                    if (onStart >= 0 && offStart == -1) {
                        Pair<Long, Long> result = computeInterval(logEntities, onStart, to);
                        screenOnTime += result.first;
                        screenOffTime += result.second;
                    }
                    onStart = -1;
                    offStart = -1;
                }

                if (entity.isBegin()) {
                    if (onStart < 0) {
                        onStart = i;
                    }
                } else if (entity.isEnd()) {
                    if (i > onStart && onStart >= 0) {
                        offStart = i;
                    }
                }

                if (onStart >= 0 && offStart > onStart) {
                    Pair<Long, Long> result = computeInterval(logEntities, onStart, offStart);
                    screenOnTime += result.first;
                    screenOffTime += result.second;
                    onStart = -1;
                    offStart = -1;
                }
                last = tag;
            }
        }

        // 未释放的，自动加时
        if (onStart >= 0 && offStart == -1) {
            Pair<Long, Long> result = computeInterval(logEntities, onStart, to);
            screenOnTime += result.first;
            screenOffTime += result.second;
        }
        return new Pair<>(screenOnTime, screenOffTime);
    }

    /**
     * Returns (started ms, stopped ms) for the wall time between entries from and to. If both ends
     * are in the same state, the whole gap goes to that state. Otherwise it scans every entry in
     * between, of any type, for the first one in the end's state and splits at that entry's time.
     * The end entry itself matches, so a split point is always found. Example: started at 1000,
     * first stopped entry at 4000, end stopped at 6000 gives (3000, 2000).
     */
    public Pair<Long, Long> computeInterval(List<BatteryLogEntity> logEntities, int from, int to) {
        long screenOn = 0;
        long screenOff = 0;
        BatteryLogEntity start = logEntities.get(from);
        BatteryLogEntity end = logEntities.get(to);
        if (start.isStarted() && end.isStarted()) {
            screenOn = end.time - start.time;
        } else if (start.isStopped() && end.isStopped()) {
            screenOff = end.time - start.time;
        } else if (start.isStarted() && end.isStopped()) {
            // 查找中间第一次状态切换
            for (int i = from; i <= to; i++) {
                BatteryLogEntity entity = logEntities.get(i);
                if (entity.isStopped()) {
                    screenOn = entity.time - start.time;
                    screenOff = end.time - entity.time;
                    break;
                }
            }
        } else if (start.isStopped() && end.isStarted()) {
            // 查找中间第一次状态切换
            for (int i = from; i <= to; i++) {
                BatteryLogEntity entity = logEntities.get(i);
                if (entity.isStarted()) {
                    screenOff = entity.time - start.time;
                    screenOn = end.time - entity.time;
                    break;
                }
            }
        }
        return new Pair<>(screenOn, screenOff);
    }
}
