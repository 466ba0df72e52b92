/*
 * Receives the start, progress, pause, resume, success and failure events of a DownloadService APK
 * download.
 */
package com.norriren.meeting.download;

public interface IDownloadListener {

    void onStarted();

    void onProgress(int progress);

    void onFailed(String msg);

    void onCompleted();

    void onResumed();

    void onPaused();
}
