/*
 * Carries one pushed extra-info event whose type tells which payload to read: ringing data, action
 * times, in-meeting data or subtitles. Fields are public and there are no setters, so the parser
 * assigns them directly and readers may use either the fields or the few getters.
 */
package com.ss.android.vc.entity;

import java.util.List;

/**
 * Extra info pushed with a video chat: ringing received, action times, in-meeting events, subtitles.
 */
public class VideoChatExtraInfo implements java.io.Serializable {

    public Type type;
    public RingingReceivedData ringingReceivedData;
    public ActionTime actionTime;
    /**
     * Holds the list reference as assigned; it is null when the event carries no in-meeting data.
     */
    public List<InMeetingData> inMeetingDatas;
    public MeetingSubtitleData mMeetingSubtitleData;
    /**
     * A primitive, so an event without a version reads 0.
     */
    public long version;

    public Type getType() {
        return type;
    }

    public List<InMeetingData> getInMeetingDatas() {
        return inMeetingDatas;
    }

    public MeetingSubtitleData getMeetingSubtitleData() {
        return mMeetingSubtitleData;
    }

    /**
     * The meeting id and the participant named by a ringing-received event; both are public and
     * may be null.
     */
    public static class RingingReceivedData implements java.io.Serializable {
        public String meetingId;
        public Participant participant;
    }

    public enum Type {
        UNKNOWN(0), RINGING_RECEIVED(1), IN_MEETING_CHANGED(2), SUBTITLE(3);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * RINGING_RECEIVED is 1, IN_MEETING_CHANGED 2 and SUBTITLE 3; any other code, such as 4,
         * yields UNKNOWN.
         */
        public static Type valueOf(int value) {
            for (Type t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }
}
