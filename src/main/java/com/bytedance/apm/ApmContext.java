/*
 * Static volatile fields shared across threads with no lock. setContext stores the context and
 * clears the cached main-process answer, so the next isMainProcess call asks ProcessUtils again
 * with the new context.
 */
package com.bytedance.apm;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;

/**
 * The monitor's process-wide state: the app context, debug mode and which features are on.
 */
public class ApmContext {
    private static volatile Context context;
    private static volatile boolean debugMode = false;
    private static volatile boolean mainProcessOnly = false;
    private static volatile boolean batteryStatsEnabled = true;
    private static volatile Boolean mainProcess;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        // Stores the application context when the given context has one, else the given context
        // itself; a null argument clears the stored context.
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        mainProcess = null;
    }

    /**
     * Whether debug logging is on.
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isMainProcess() {
        if (mainProcess == null) {
            Context ctx = context;
            if (ctx == null) {
                // With no context yet this answers true and caches nothing, so a call after
                // setContext still computes the real answer.
                return true;
            }
            // Cached from here until the next setContext.
            mainProcess = ProcessUtils.isMainProcess(ctx);
        }
        return mainProcess;
    }

    public static void setMainProcessOnly(boolean only) {
        mainProcessOnly = only;
    }

    public static boolean isMainProcessOnly() {
        return mainProcessOnly;
    }

    public static boolean isBatteryStatsEnabled() {
        return batteryStatsEnabled;
    }

    public static void setBatteryStatsEnabled(boolean enabled) {
        batteryStatsEnabled = enabled;
    }
}
