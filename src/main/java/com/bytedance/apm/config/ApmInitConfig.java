/*
 * Carries APM initialization settings through a fluent Builder. newBuilder returns a Builder
 * seeded with defaults, its setters return the same Builder for chaining, and build hands it to
 * the constructor, which copies each field across. Constructing the config also pushes the
 * builder's mainProcessOnly flag into ApmContext, so building changes process-wide state as well
 * as returning an object. After construction the config can still be changed through its own
 * setters, which touch only the config and never the builder. newBuilder and build first ask
 * PatchProxy and return its result whenever that result reports isSupported.
 */
package com.bytedance.apm.config;

import com.bytedance.apm.ApmContext;
import com.bytedance.apm.trace.ITraceListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Apm init config
 */
public class ApmInitConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int maxCacheSize;
    private boolean collectStack;
    private long sampleIntervalMillis;
    private long reportIntervalMillis;
    private ITraceListener traceListener;
    private boolean verboseLog;
    private long pollIntervalMillis;
    private long timeoutMillis;
    private int processType;
    private String endpointUrl;
    private String channel;
    private ActivityLeakDetectConfig leakDetectConfig;

    public int getMaxCacheSize() {
        return maxCacheSize;
    }

    public boolean getCollectStack() {
        return collectStack;
    }

    public long getSampleIntervalMillis() {
        return sampleIntervalMillis;
    }

    public ITraceListener getTraceListener() {
        return traceListener;
    }

    public boolean getVerboseLog() {
        return verboseLog;
    }

    public long getPollIntervalMillis() {
        return pollIntervalMillis;
    }

    public ActivityLeakDetectConfig getLeakDetectConfig() {
        return leakDetectConfig;
    }

    public void setCollectStack(boolean collectStack) {
        this.collectStack = collectStack;
    }

    public void setSampleIntervalMillis(long sampleIntervalMillis) {
        this.sampleIntervalMillis = sampleIntervalMillis;
    }

    public long getReportIntervalMillis() {
        return reportIntervalMillis;
    }

    public void setTraceListener(ITraceListener traceListener) {
        this.traceListener = traceListener;
    }

    public void setVerboseLog(boolean verboseLog) {
        this.verboseLog = verboseLog;
    }

    public void setPollIntervalMillis(long pollIntervalMillis) {
        this.pollIntervalMillis = pollIntervalMillis;
    }

    public String getEndpointUrl() {
        return endpointUrl;
    }

    public int getProcessType() {
        return processType;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getChannel() {
        return channel;
    }

    public static Builder newBuilder() {
        // The proxy's value is returned in place of a fresh Builder only when its result reports
        // isSupported.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 529);
        if (result.isSupported) {
            return (Builder) result.result;
        }
        return new Builder();
    }

    /**
     * Copies every builder field. Primitives and strings are independent afterwards, while
     * traceListener and leakDetectConfig point to the same objects the builder held.
     */
    public ApmInitConfig(Builder builder) {
        this.maxCacheSize = builder.maxCacheSize;
        this.collectStack = builder.collectStack;
        this.sampleIntervalMillis = builder.sampleIntervalMillis;
        this.reportIntervalMillis = builder.reportIntervalMillis;
        this.traceListener = builder.traceListener;
        this.verboseLog = builder.verboseLog;
        this.pollIntervalMillis = builder.pollIntervalMillis;
        this.timeoutMillis = builder.timeoutMillis;
        this.processType = builder.processType;
        this.endpointUrl = builder.endpointUrl;
        this.channel = builder.channel;
        this.leakDetectConfig = builder.leakDetectConfig;
        // Each construction overwrites the ApmContext setting, and a builder that never set
        // mainProcessOnly passes false.
        ApmContext.setMainProcessOnly(builder.mainProcessOnly);
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Defaults are 1000 cache entries, 20000 ms (20 s) sampling, 15000 ms (15 s) reporting,
         * 1000 ms polling and a 30000 ms timeout.
         */
        private int maxCacheSize = 1000;
        private boolean collectStack = false;
        private long sampleIntervalMillis = 20000;
        private long reportIntervalMillis = 15000;
        private ITraceListener traceListener;
        private boolean verboseLog = false;
        private long pollIntervalMillis = 1000;
        private int processType = 0;
        private long timeoutMillis = 30000;
        private String endpointUrl;
        private boolean mainProcessOnly;
        private String channel;
        private ActivityLeakDetectConfig leakDetectConfig;

        /**
         * Because this constructor is private, outside code can only get a Builder through
         * newBuilder.
         */
        private Builder() { }

        /**
         * Each setter stores its value and returns this, so calls chain. A later call for the same
         * field overwrites the earlier value.
         */
        public Builder setCollectStack(boolean collectStack) {
            this.collectStack = collectStack;
            return this;
        }

        public Builder setSampleIntervalMillis(long sampleIntervalMillis) {
            this.sampleIntervalMillis = sampleIntervalMillis;
            return this;
        }

        public Builder setVerboseLog(boolean verboseLog) {
            this.verboseLog = verboseLog;
            return this;
        }

        public Builder setTraceListener(ITraceListener traceListener) {
            this.traceListener = traceListener;
            return this;
        }

        public Builder setPollIntervalMillis(long pollIntervalMillis) {
            this.pollIntervalMillis = pollIntervalMillis;
            return this;
        }

        /**
         * Each call constructs a new ApmInitConfig from the builder's current values. One builder
         * can therefore produce several configs, and each one re-applies mainProcessOnly to
         * ApmContext.
         */
        public ApmInitConfig build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 530);
            if (result.isSupported) {
                return (ApmInitConfig) result.result;
            }
            return new ApmInitConfig(this);
        }
    }
}
