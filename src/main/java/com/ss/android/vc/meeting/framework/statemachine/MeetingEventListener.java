package com.ss.android.vc.meeting.framework.statemachine;

import com.ss.android.vc.meeting.framework.meeting.Meeting;

/**
 * What the screen of a meeting does when calling or ringing ends, or ringing is left.
 */
public interface MeetingEventListener {
    void endCalling(Meeting meeting);

    void endRinging(Meeting meeting);

    void exitRingingState(Meeting meeting);
}
