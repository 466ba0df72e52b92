package com.huawei.android.hms.agent;

import android.app.Application;

/**
 * Stand-in for the Huawei push agent (vendor push, not available here): init only records that
 * the app asked for it.
 */
public class HMSAgent {
    private static volatile Application application;

    public static void init(Application app) {
        application = app;
    }

    public static boolean isInited() {
        return application != null;
    }
}
