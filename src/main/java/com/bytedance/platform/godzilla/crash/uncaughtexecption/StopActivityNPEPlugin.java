/*
 * Reports as handled a NullPointerException only when its own stack trace holds a frame of a class
 * whose name contains android.app.ActivityThread running exactly performStopActivity; both
 * conditions must hold in the same frame.
 */
package com.bytedance.platform.godzilla.crash.uncaughtexecption;

import com.bytedance.platform.godzilla.plugin.UncaughtExceptionPlugin;

/**
 * Swallows the NullPointerException the system throws while stopping an activity that is already
 * gone.
 */
public class StopActivityNPEPlugin extends UncaughtExceptionPlugin {

    @Override
    public boolean handleException(Thread t, Throwable e) throws Throwable {
        return e instanceof NullPointerException && thrownFrom(e, "android.app.ActivityThread", "performStopActivity");
    }

    private static boolean thrownFrom(Throwable e, String className, String methodName) {
        for (StackTraceElement element : e.getStackTrace()) {
            // Frames of other ActivityThread methods do not match, because a given method name is
            // compared exactly.
            if (element.getClassName().contains(className)
                    && (methodName == null || element.getMethodName().equals(methodName))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getPluginName() {
        return "StopActivityNPEPlugin";
    }
}
