/*
 * Holds read-only settings for activity leak detection, exposed through plain getters. A nested
 * Builder carries the default values in its field initializers, and its private constructor means
 * only code inside this class can create one.
 */
package com.bytedance.apm.config;

import com.bytedance.apm.perf.memory.IActivityLeakListener;
import com.meituan.robust.ChangeQuickRedirect;

public class ActivityLeakDetectConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean enabled;
    private long checkIntervalMillis;
    private boolean dumpHprof;
    private boolean detectOnStart;
    private IActivityLeakListener leakListener;

    public boolean getEnabled() {
        return enabled;
    }

    public long getCheckIntervalMillis() {
        return checkIntervalMillis;
    }

    public boolean getDumpHprof() {
        return dumpHprof;
    }

    public boolean getDetectOnStart() {
        return detectOnStart;
    }

    public IActivityLeakListener getLeakListener() {
        return leakListener;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean enabled = false;
        /**
         * The default check interval is 60000 ms, that is 60 seconds.
         */
        private long checkIntervalMillis = 60000;
        private boolean dumpHprof = false;
        /**
         * Detection on start is the one flag that defaults to true.
         */
        private boolean detectOnStart = true;

        private Builder() { }
    }
}
