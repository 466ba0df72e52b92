package com.ss.android.lark.resource.dto;

/**
 * Callback with one method for upload progress, passed a String, an int and two longs.
 */
public interface IPushResourceUploadProgressListener {
    void onUploadProgress(String str, int i, long j, long j2);
}
