package com.bytedance.crash.runtime;

import java.util.HashSet;
import java.util.Set;

/**
 * npth's settings: debug mode, the upload urls (a setting that points at this machine) and the
 * per-log-type switches. getProcessName() gives the switches once they are known; until then
 * events wait in per-type queues.
 */
public class ConfigManager {
    public static final String DEFAULT_UPLOAD_HOST = "http://localhost:8290";

    private volatile boolean debugMode = false;
    private volatile String uploadHost = DEFAULT_UPLOAD_HOST;
    private volatile LogTypeSwitches switches;

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setUploadHost(String uploadHost) {
        this.uploadHost = uploadHost;
    }

    public String getJavaCrashUploadUrl() {
        return uploadHost + "/monitor/collect/c/crash";
    }

    public String getEventUploadUrl() {
        return uploadHost + "/monitor/collect/c/exception";
    }

    public String getAlogUploadUrl() {
        return uploadHost + "/monitor/collect/c/logcollect";
    }

    public LogTypeSwitches getProcessName() {
        return switches;
    }

    public void setLogTypeSwitches(LogTypeSwitches switches) {
        this.switches = switches;
    }

    /**
     * Which log types may be uploaded: every type not switched off.
     */
    public static class LogTypeSwitches {
        private final Set<String> disabled = new HashSet<>();

        public LogTypeSwitches(Set<String> disabledTypes) {
            if (disabledTypes != null) {
                disabled.addAll(disabledTypes);
            }
        }

        public boolean getLogTypeSwitch(String logType) {
            return !disabled.contains(logType);
        }
    }
}
