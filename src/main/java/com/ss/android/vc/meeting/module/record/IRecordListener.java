/*
 * Callbacks for recording events: incoming recording data, changes to the recording and
 * has-recorded status, and the end of a pending request.
 */
package com.ss.android.vc.meeting.module.record;

import com.ss.android.vc.entity.InMeetingData;

public interface IRecordListener {

    void onRecordingData(InMeetingData.RecordMeetingData recordMeetingData);
    void  onRecordingStatusUpdate(boolean isRecording, boolean hasRecorded);
    void onRequestingTimeout();

}
