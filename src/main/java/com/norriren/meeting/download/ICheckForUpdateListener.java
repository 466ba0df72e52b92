/*
 * Receives the outcome of DownloadService.checkForUpdate: the parsed update data with the expected
 * APK path, or an error.
 */
package com.norriren.meeting.download;

import com.norriren.meeting.component.net.NeoErrorResult;

public interface ICheckForUpdateListener {
    void onError(NeoErrorResult result);
    void onUpdateChecked(CheckUpdateData data, String filePath);
}
