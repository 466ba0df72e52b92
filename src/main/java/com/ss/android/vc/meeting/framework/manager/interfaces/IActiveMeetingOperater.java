/*
 * Contract for the registry of active meetings keyed by meeting id: lookup, removal, listing,
 * creation, and checks of whether any meeting is ongoing, ringing, calling or on the call.
 */
package com.ss.android.vc.meeting.framework.manager.interfaces;

import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;

import java.util.List;
import java.util.Set;

public interface IActiveMeetingOperater {
    Meeting get(String meetingId);

    void remove(String meetingId);

    Set<String> getIds();

    boolean isEmpty();

    boolean containsKey(String meetingId);

    List<Meeting> getAllMeetings();

    Meeting getCurrent();

    boolean isCurrentMeetingsEnd();

    boolean hasMeetingOngoing();

    boolean hasMeetingRinging();

    boolean hasMeetingCalling();

    boolean hasMeetingOnthecall();

    Meeting getOnthecallMeeting();

    void addMeetingsSizeChangeListener(IMeetingsSizeChangeListener listener);

    /**
     * Builds a meeting from message arguments, adds it to the registry and returns it.
     */
    Meeting createMeetingAndAdd(MessageArgs args);
}
