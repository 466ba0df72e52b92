/*
 * Holds one meeting id and one ParticipantSettings value; both start null until their setters run,
 * and toString prints them both, showing "null" for any value left unset.
 */
package com.ss.android.vc.entity.request;

import com.ss.android.vc.entity.ParticipantSettings;

/**
 * A participant's change of their own settings (camera, microphone) in one meeting.
 */
public class ParticipantSettingRequest {
    private String meetingId;
    private ParticipantSettings participantSettings;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public ParticipantSettings getParticipantSettings() {
        return participantSettings;
    }

    public void setParticipantSettings(ParticipantSettings participantSettings) {
        this.participantSettings = participantSettings;
    }

    @Override
    public String toString() {
        return "ParticipantSettingRequest{meetingId=" + meetingId + ", participantSettings=" + participantSettings + "}";
    }
}
