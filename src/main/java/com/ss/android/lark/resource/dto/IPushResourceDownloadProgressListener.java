package com.ss.android.lark.resource.dto;

/**
 * Callback with one method for download progress, passed a String, an int and two longs.
 */
public interface IPushResourceDownloadProgressListener {
    void onDownloadProgress(String str, int i, long j, long j2);
}
