/*
 * Holds a static, reassignable environment selector and tests it. It defaults to stage, so
 * isLarkEnv is true until ENV changes, because it accepts both test and stage.
 */
package com.ss.android.vc.common.config;

import com.meituan.robust.ChangeQuickRedirect;

public class Config {

    public final static int ENV_DEMO = 0;
    public final static int ENV_TEST = 1;
    public final static int ENV_STAGE = 2;
    public static int ENV = ENV_STAGE;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isDemoEnv(){
        return ENV == ENV_DEMO;
    }

    public static boolean isTestEnv(){
        return ENV == ENV_TEST;
    }
    public static boolean isLarkEnv(){
        return ENV == ENV_TEST || ENV == ENV_STAGE;
    }
}
