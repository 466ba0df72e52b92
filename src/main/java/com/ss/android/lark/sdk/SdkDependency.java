/*
 * Holds the host-supplied hooks the SDK reads through static getters: platform info, performance,
 * push metrics, library loading and logging, plus the app context. Each setter overwrites its
 * field, and every getter except the logging one returns null until its setter has run, so these
 * values exist only after the host sets them. Logging starts out with a sink backed by
 * android.util.Log.
 */
package com.ss.android.lark.sdk;

import android.content.Context;

public class SdkDependency {
    private static Context context;
    private static ISdkDependency sdkDependency;
    /**
     * Volatile, so a value set on one thread is seen by reads on other threads.
     */
    private static volatile IPerformanceDependency performanceDependency;
    private static IPushCommandMetricsDependency pushCommandMetricsDependency;
    private static ILoadSoDependency loadSoDependency;

    public static void setContext(Context context) {
        SdkDependency.context = context;
    }

    /**
     * Default sink, kept until setLogDependency replaces it; each level maps to the matching
     * android.util.Log call.
     */
    private static ISdkLogDependency logDependency = new ISdkLogDependency() {
        @Override
        public void error(String tag, String threadName) {
            android.util.Log.e(tag, threadName);
        }

        @Override
        public void warn(String tag, String threadName) {
            android.util.Log.w(tag, threadName);
        }

        @Override
        public void info(String tag, String message) {
            android.util.Log.i(tag, message);
        }

        @Override
        public void debug(String tag, String threadName) {
            android.util.Log.d(tag, threadName);
        }

        @Override
        public void debugWithTag(String tag, String prefix, String targetMessage) {
            // Uses prefix as the Android log tag and does not use the tag argument.
            android.util.Log.d(prefix, targetMessage);
        }
    };

    public static ISdkLogDependency getLogDependency() {
        return logDependency;
    }

    /**
     * Every later getLogDependency call returns this value, including null.
     */
    public static void setLogDependency(ISdkLogDependency logDependency) {
        SdkDependency.logDependency = logDependency;
    }


    public static ISdkDependency getSdkDependency() {
        return sdkDependency;
    }

    public static void setSdkDependency(ISdkDependency sdkDependency) {
        SdkDependency.sdkDependency = sdkDependency;
    }

    public static void setLoadSoDependency(ILoadSoDependency loadSoDependency) {
        SdkDependency.loadSoDependency = loadSoDependency;
    }

    public static ILoadSoDependency getLoadSoDependency() {
        return loadSoDependency;
    }

    public static IPerformanceDependency getPerformanceDependency() {
        return performanceDependency;
    }

    public static void setPerformanceDependency(IPerformanceDependency performanceDependency) {
        SdkDependency.performanceDependency = performanceDependency;
    }

    public static IPushCommandMetricsDependency getPushCommandMetricsDependency() {
        return pushCommandMetricsDependency;
    }

    public static void setPushCommandMetricsDependency(IPushCommandMetricsDependency pushCommandMetricsDependency) {
        SdkDependency.pushCommandMetricsDependency = pushCommandMetricsDependency;
    }
}
