/*
 * A mutable holder for the registration reply, made up of a list of video chats, a meeting id and
 * a status code, each set and read through plain accessors with no checks. The nested StatusCode
 * enum decodes the reply's integer status.
 */
package com.ss.android.vc.entity;

import java.util.List;

/**
 * What the server answered when the client registered: the ongoing video chats and a status.
 */
public class RegisterClientInfoEntity {
    private List<VideoChat> videoChat;
    private String meetingId;
    private StatusCode statusCode;

    public List<VideoChat> getVideoChat() {
        return videoChat;
    }

    public void setVideoChat(List<VideoChat> videoChat) {
        this.videoChat = videoChat;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public enum StatusCode {
        UNKNOWN(0), SUCCESS(1), MEETING_END(2), NOT_IN_MEETING(3);

        private final int value;

        StatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Named fromValue, unlike the valueOf and forNumber of the other enums; any number outside
         * 1 to 3, for example 4, gives UNKNOWN rather than throwing.
         */
        public static StatusCode fromValue(int value) {
            for (StatusCode t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }
}
