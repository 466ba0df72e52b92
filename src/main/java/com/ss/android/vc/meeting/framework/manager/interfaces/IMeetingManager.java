/*
 * Top-level contract for meeting management: finding meetings by id or VideoChat, querying call
 * states, exposing the status record, info cache and id manager, and sending state-machine
 * messages.
 */
package com.ss.android.vc.meeting.framework.manager.interfaces;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.manager.IdManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;
import com.ss.android.vc.meeting.utils.MeetingInfoCache;

import java.util.List;

public interface IMeetingManager {

    void remove(String meetingId);

    boolean hasMeetingOngoing();

    boolean hasMeetingRinging();

    boolean hasMeetingCalling();

    boolean hasMeetingOnTheCall();

    Meeting getOnthecallMeeting();

    /**
     * Finds a meeting from a VideoChat instead of a plain id string.
     */
    Meeting getMeeting(VideoChat videoChat);

    Meeting getMeeting(String id);

    IMeetingInfoRecord getMeetingInfoRecord();

    MeetingInfoCache getMeetingInfoCache();

    List<Meeting> getAllMeetings();

    void addMeetingsSizeChangeListener(IMeetingsSizeChangeListener listener);

    /**
     * Takes MessageArgs, the same argument type that IActiveMeetingOperater.createMeetingAndAdd
     * uses to build a meeting.
     */
    void sendMessage(MessageArgs args);

    List<VideoChat.Type> getCurrentMeetingTypes();

    IdManager getIdManager();

}
