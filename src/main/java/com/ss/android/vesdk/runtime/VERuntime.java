package com.ss.android.vesdk.runtime;

import android.content.Context;

/**
 * Process-wide state of the video SDK: the application context it was started with.
 */
public class VERuntime {
    private static final VERuntime INSTANCE = new VERuntime();
    private Context context;

    public static VERuntime getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
