package com.ss.android.vc.dependency;

import android.content.Context;

/**
 * Holds the application context of the video chat module. VideoChatManager.initAppContext sets
 * it when the host initialises the module; everything else reads it from here.
 */
public class VcContextDeps {
    private static Context sAppContext;

    public static void setAppContext(Context context) {
        sAppContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
