package com.ss.android.vc.meeting.framework.meeting.utils;

/**
 * One int constant as KvParser reads it: its value, field name and @Description text.
 */
public class Desc {
    public int kv;
    public String name;
    public String description;

    public Desc(int kv, String name, String description) {
        this.kv = kv;
        this.name = name;
        this.description = description;
    }

    @Override
    public String toString() {
        return name + "(" + kv + ")" + (description == null || description.isEmpty() ? "" : ": " + description);
    }
}
