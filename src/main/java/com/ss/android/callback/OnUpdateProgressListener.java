package com.ss.android.callback;

/**
 * Progress of a download or upload: the total size and the percentage done (0 to 100).
 */
public interface OnUpdateProgressListener {
    void onUpdateProgress(long total, int progress);
}
