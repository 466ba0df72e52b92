package com.ss.android.vc.meeting.framework.manager.interfaces;

import com.ss.android.vc.meeting.framework.meeting.Meeting;

/**
 * Told when the first active meeting begins (the list goes from empty to one) and when the
 * last one ends (the list becomes empty again).
 */
public interface IMeetingsSizeChangeListener {
    void onMeetingsBegin(Meeting meeting);

    void onMeetingsEnd();
}
