/*
 * Settings held in final fields and made only through Builder, whose chainable setters collect
 * values that build() copies in. LoggerInitor reads rlogPath, the rlog name, rlogEnabled and
 * formatTag to start RLog, and FileWriter reads the file-count limit through getMaxFileCount.
 * Several builder methods are aliases, and two of them set more than one field at once.
 */
package com.ss.android.lark.log;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class LogConfig {
    @NonNull
    public final Context context;

    @NonNull
    public final int sizeLimit;

    @NonNull
    public final String logFolder;

    /**
     * Directory handed to RLog.init; logDirPath sets it to the same value as logFolder.
     */
    @NonNull
    public final String rlogPath;

    @NonNull
    public final boolean debugEnabled;

    /**
     * Passed to the RLogFormator constructor in LoggerInitor.
     */
    @NonNull
    public final String formatTag;

    /**
     * Third argument of RLog.init; logDirPath sets it to whether the path is non-null.
     */
    @NonNull
    public final boolean rlogEnabled;

    @Nullable
    public final ILogDateFormater dateFormatter;

    /**
     * Set by both processName and setRlogName, so whichever is called last wins.
     */
    @NonNull
    private final String rlogName;

    /**
     * Raw builder value; read through getMaxFileCount, which replaces values of zero or less.
     */
    @NonNull private final int maxFileCount;

    public final int logLevel;
    @Nullable
    public final String processName;
    @Nullable
    public final String processSuffix;
    public final boolean mainProcess;
    @Nullable
    public final String flavor;

    /**
     * Copies each builder field, so changing the builder after build() does not alter this config,
     * and one builder can build several configs.
     */
    private LogConfig(final Builder builder) {
        context = builder.context;
        sizeLimit = builder.sizeLimit;
        logFolder = builder.logFolder;
        rlogPath = builder.rlogPath;
        debugEnabled = builder.debugEnabled;
        formatTag = builder.formatTag;
        rlogEnabled = builder.rlogEnabled;
        dateFormatter = builder.dateFormatter;
        rlogName = builder.rlogName;
        maxFileCount = builder.maxFileCount;
        logLevel = builder.logLevel;
        processName = builder.processName;
        processSuffix = builder.processSuffix;
        mainProcess = builder.mainProcess;
        flavor = builder.flavor;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull public String getRlogName() {
        return rlogName;
    }

    /**
     * Zero or negative falls back to 10: maxFileCount(0) or maxFileCount(-3) gives 10,
     * maxFileCount(5) gives 5.
     */
    public int getMaxFileCount() {
        if (maxFileCount <= 0) {
            return 10;
        }

        return this.maxFileCount;
    }

    /**
     * build() checks nothing, so any value never set keeps the Java default of null, 0 or false.
     */
    public static final class Builder {
        private Context context;
        private int sizeLimit;
        private String logFolder;
        private String rlogPath;
        private boolean debugEnabled;
        private String formatTag;
        private boolean rlogEnabled;

        private ILogDateFormater dateFormatter;
        private String rlogName;

        private int maxFileCount;

        private int logLevel;
        private String processName;
        private String processSuffix;
        private boolean mainProcess;
        private String flavor;

        private Builder() {
        }

        /**
         * Alias for setContext; debuggable, timeFormatter and maxFileCount below are likewise
         * aliases for their set methods.
         */
        public Builder context(final Context context) {
            return setContext(context);
        }

        public Builder logLevel(final int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * The process's log file is named after it.
         */
        public Builder processName(final String processName) {
            // Stores the process name and also makes it the rlog name; a later setRlogName call
            // overrides the latter.
            this.processName = processName;
            return setRlogName(processName);
        }

        public Builder processSuffix(final String processSuffix) {
            this.processSuffix = processSuffix;
            return this;
        }

        public Builder mainProcess(final boolean mainProcess) {
            this.mainProcess = mainProcess;
            return this;
        }

        public Builder flavor(final String flavor) {
            this.flavor = flavor;
            return this;
        }

        public Builder debuggable(final boolean debuggable) {
            return setDebugEnabled(debuggable);
        }

        /**
         * Log files are written to this folder.
         */
        public Builder logDirPath(final String logDirPath) {
            // Sets logFolder and rlogPath to the same path and turns rlog on exactly when the path
            // is non-null, so logDirPath(null) disables it; a later setRlogEnabled call overrides
            // that.
            setLogFolder(logDirPath);
            setRlogPath(logDirPath);
            return setRlogEnabled(logDirPath != null);
        }

        public Builder timeFormatter(final ILogDateFormater formater) {
            return setDateFormatter(formater);
        }

        public Builder maxFileCount(final int maxFileCount) {
            return setMaxFileCount(maxFileCount);
        }

        public Builder setContext(final Context context) {
            this.context = context;
            return this;
        }

        public Builder setSizeLimit(final int sizeLimit) {
            this.sizeLimit = sizeLimit;
            return this;
        }

        public Builder setLogFolder(final String logFolder) {
            this.logFolder = logFolder;
            return this;
        }

        public Builder setRlogPath(final String rlogPath) {
            this.rlogPath = rlogPath;
            return this;
        }

        public Builder setDebugEnabled(final boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setFormatTag(final String formatTag) {
            this.formatTag = formatTag;
            return this;
        }

        public Builder setRlogEnabled(final boolean rlogEnabled) {
            this.rlogEnabled = rlogEnabled;
            return this;
        }

        public Builder setDateFormatter(ILogDateFormater formater) {
            this.dateFormatter = formater;
            return this;
        }

        public Builder setRlogName(final String rlogName) {
            this.rlogName = rlogName;
            return this;
        }

        public Builder setMaxFileCount(int maxFileCount) {
            this.maxFileCount = maxFileCount;

            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
