/*
 * Holds the aid, device id, process name and alog file list of one upload; plain setters with no
 * checks, and the list is stored as the reference given.
 */
package com.bytedance.crash.entity;

import java.util.List;

/**
 * Who an alog upload belongs to, and which files it carries.
 */
public class UploadRequest {
    private String aid;
    private String deviceId;
    private String processName;
    private List<String> alogFiles;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public List<String> getAlogFiles() {
        return alogFiles;
    }

    public void setAlogFiles(List<String> alogFiles) {
        this.alogFiles = alogFiles;
    }
}
