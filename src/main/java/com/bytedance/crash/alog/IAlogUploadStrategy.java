package com.bytedance.crash.alog;

import java.util.List;

/**
 * Picks the alog files under a dir that belong with a crash at the given time.
 */
public interface IAlogUploadStrategy {
    List<String> getUploadFiles(String alogPath, long crashTime);
}
