package com.norriren.meeting.neolife.main;

public interface INeoActivityLifecycle {
    /**
     * type is passed through unchanged from notifyLifecycle.
     */
    void onLifecycle(int type);
}
