package com.ss.android.vc.meeting.module.livestream;

import com.ss.android.vc.entity.InMeetingData;

/**
 * The participant's request to livestream that the host has not answered yet. It lives in the
 * meeting's LivestreamControl, so a request that came while the meeting was a floating window
 * (or whose dialog was closed by a page change) is asked again once the meeting page is back.
 */
public class HostReceiveLivingRequestData {
    private InMeetingData.LiveMeetingData mPendingRequest;

    public InMeetingData.LiveMeetingData getPendingRequest() {
        return mPendingRequest;
    }

    public void setPendingRequest(InMeetingData.LiveMeetingData pendingRequest) {
        mPendingRequest = pendingRequest;
    }

    public boolean hasPendingRequest() {
        return mPendingRequest != null;
    }
}
