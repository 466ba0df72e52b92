package com.bytedance.platform.godzilla.crash.uncaughtexecption;

import com.bytedance.platform.godzilla.plugin.UncaughtExceptionPlugin;

/**
 * Swallows the TimeoutException the finalizer watchdog throws when an object's finalize() runs
 * too long; the finalizer's slowness is no crash of the app.
 */
public class FinalizeTimeoutPlugin extends UncaughtExceptionPlugin {

    @Override
    public boolean handleException(Thread t, Throwable e) throws Throwable {
        return e instanceof java.util.concurrent.TimeoutException && t != null
                && "FinalizerWatchdogDaemon".equals(t.getName());
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getPluginName() {
        return "FinalizeTimeoutPlugin";
    }
}
