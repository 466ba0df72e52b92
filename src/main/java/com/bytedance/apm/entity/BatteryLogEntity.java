package com.bytedance.apm.entity;

/**
 * One battery record: when, of what type, whether the app was in front ("started") or not, and
 * either a begin/end mark or a value. The tag names the process run it comes from, so records of
 * different runs are never paired.
 */
public class BatteryLogEntity {
    private static final String RUN_TAG = String.valueOf(android.os.Process.myPid()) + "_" + System.currentTimeMillis();

    public final boolean started;
    public final long time;
    public final String type;
    private final boolean begin;
    private final boolean hasMark;
    private final long value;
    private final String tag;

    public BatteryLogEntity(boolean started, long time, String type, boolean begin) {
        this.started = started;
        this.time = time;
        this.type = type;
        this.begin = begin;
        this.hasMark = true;
        this.value = -1;
        this.tag = RUN_TAG;
    }

    public BatteryLogEntity(boolean started, long time, String type, long value) {
        this.started = started;
        this.time = time;
        this.type = type;
        this.begin = false;
        this.hasMark = false;
        this.value = value;
        this.tag = RUN_TAG;
    }

    public String getTag() {
        return tag;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isStopped() {
        return !started;
    }

    public boolean isBegin() {
        return hasMark && begin;
    }

    public boolean isEnd() {
        return hasMark && !begin;
    }

    public long getValue() {
        return value;
    }
}
