package com.ss.android.vc.meeting.module.single;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.MeetingEventListener;
import com.ss.android.vc.meeting.utils.WakeUpUtils;

/**
 * What a 1:1 call does when its calling or ringing ends and no page has put its own listener in:
 * a calling or ringing page that was waiting for the app to come to the front must not open any
 * more, so its pending intent is dropped.
 */
public class SingleMeetingDefaultEventListener implements MeetingEventListener {
    private static final String TAG = "SingleMeetingDefaultEventListener";

    @Override
    public void endCalling(Meeting meeting) {
        Logger.i(TAG, "[endCalling] " + (meeting == null ? null : meeting.getMeetingId()));
        WakeUpUtils.clearIntent();
    }

    @Override
    public void endRinging(Meeting meeting) {
        Logger.i(TAG, "[endRinging] " + (meeting == null ? null : meeting.getMeetingId()));
        WakeUpUtils.clearIntent();
    }

    @Override
    public void exitRingingState(Meeting meeting) {
        Logger.i(TAG, "[exitRingingState] " + (meeting == null ? null : meeting.getMeetingId()));
        WakeUpUtils.clearIntent();
    }
}
