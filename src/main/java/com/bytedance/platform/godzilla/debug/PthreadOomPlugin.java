/*
 * Uncaught-exception handler that, when an OutOfMemoryError's message contains both
 * "pthread_create" and "failed", reads and logs the names of all threads of the process through
 * PthreadUtil. handleException always returns false, so the error is only logged and never
 * consumed. The static enabled flag gates the check, and start sets it to true.
 */
package com.bytedance.platform.godzilla.debug;

import com.bytedance.platform.godzilla.plugin.UncaughtExceptionPlugin;

import java.util.ArrayList;
import java.util.List;

public class PthreadOomPlugin extends UncaughtExceptionPlugin {

    static String pthreadCreateMessage = "pthread_create";
    static String failedMessage = "failed";
    /**
     * Static, so shared by every instance; handleException skips the check while it is false.
     */
    static boolean enabled = true;

    private boolean handleOomError(Thread t, Throwable e) {
        if (t != null && (null != e) && (e instanceof OutOfMemoryError) && e.getMessage() != null
                && e.getMessage().contains(pthreadCreateMessage) && e.getMessage().contains(failedMessage)) {
            // logs the names of all threads of this process
            List<String> threadNames = new ArrayList<>();
            PthreadUtil.collectThreadNames(threadNames);
        }
        return false;
    }

    @Override
    public boolean handleException(Thread t, Throwable e) throws Throwable {
        if (enabled && handleOomError(t, e)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void start() {
        super.start();
        enabled = true;
    }

    @Override
    public String getPluginName() {
        return "PthreadOomPlugin";
    }
}
