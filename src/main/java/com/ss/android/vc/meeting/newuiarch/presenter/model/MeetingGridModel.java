package com.ss.android.vc.meeting.newuiarch.presenter.model;

import android.text.TextUtils;

import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.irtc.VcByteStream;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

/**
 * One cell of the meeting grid: the participant (by device) shown in it and the page it is on.
 */
public class MeetingGridModel {
    private final String gridId;
    private final Meeting meeting;
    private final String localDeviceId;
    private Participant participant;
    private MeetingPageModel meetingPage;

    public MeetingGridModel(String gridId, Meeting meeting, String localDeviceId) {
        this.gridId = gridId;
        this.meeting = meeting;
        this.localDeviceId = localDeviceId;
    }

    public String getGridId() {
        return gridId;
    }

    public Participant getParticipant() {
        return participant;
    }

    public void setParticipant(Participant participant) {
        this.participant = participant;
    }

    public String getDeviceId() {
        return participant == null ? "" : participant.getDeviceId();
    }

    public boolean isLocalDevice() {
        return TextUtils.equals(getDeviceId(), localDeviceId);
    }

    public MeetingPageModel getMeetingPage() {
        return meetingPage;
    }

    void setMeetingPage(MeetingPageModel meetingPage) {
        this.meetingPage = meetingPage;
    }

    /**
     * A remote cell takes the video of its stream only while its page is showing; audio is
     * always taken, unless the phone is off hook.
     */
    public void refreshStreamSubscribe() {
        if (isLocalDevice() || meeting == null || meeting.getMeetingSpecificData() == null) {
            return;
        }
        VcByteStream stream = meeting.getMeetingSpecificData().getStream(getDeviceId());
        if (stream == null) {
            return;
        }
        boolean showing = meetingPage != null && meetingPage.isShowing();
        meeting.getByteRtc().subscribeStream(stream.streamId, 0,
                meeting.getTelephoneControl().isOffHook(), !showing);
    }
}
