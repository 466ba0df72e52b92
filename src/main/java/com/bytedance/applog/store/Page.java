package com.bytedance.applog.store;

/**
 * A page record: entering a page (duration -1) or leaving it (the time spent, in milliseconds).
 */
public class Page implements Cloneable {
    public String name;
    public long timestamp;
    public long duration;
    public String lastPage;
    /** 1 when the page was returned to rather than newly created. */
    public int back;

    public Object copy() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
