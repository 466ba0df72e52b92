/*
 * Keeps one process-wide context in a volatile field, so any thread reads the latest value set.
 */
package com.ss.video.rtc.engine.utils;

import android.content.Context;

/**
 * Holds the application context the engine was created with.
 */
public class ContextManager {
    private static final ContextManager INSTANCE = new ContextManager();
    private volatile Context context;

    public static ContextManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Stores the application context when there is one, falls back to the given context when
        // getApplicationContext returns null, and clears the field on null.
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
