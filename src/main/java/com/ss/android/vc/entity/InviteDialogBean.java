package com.ss.android.vc.entity;

import java.io.Serializable;

/**
 * What the invite page needs to know about the meeting it invites to: its id and group chat, how
 * many are in it and may be, where the page was opened from and the meeting's vendor type.
 */
public class InviteDialogBean implements Serializable {

    /**
     * Where the invite page was opened from: a meeting, a 1:1 call being upgraded, or a calendar
     * meeting (which lists the event's attendees).
     */
    public enum fromType {
        normal, singleUpgrade, calendar
    }

    private final String meetingId;
    private final String chatId;
    private final int maxMeetingUserCount;
    private final int inMeetingUserCount;
    private final fromType from;
    private final int vendorType;
    private final boolean isInterview;

    public InviteDialogBean(String meetingId, String chatId, int maxMeetingUserCount, int inMeetingUserCount,
                            fromType from, int vendorType, boolean isInterview) {
        this.meetingId = meetingId;
        this.chatId = chatId;
        this.maxMeetingUserCount = maxMeetingUserCount;
        this.inMeetingUserCount = inMeetingUserCount;
        this.from = from;
        this.vendorType = vendorType;
        this.isInterview = isInterview;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getChatId() {
        return chatId;
    }

    public int getMaxMeetingUserCount() {
        return maxMeetingUserCount;
    }

    public int getInMeetingUserCount() {
        return inMeetingUserCount;
    }

    public fromType getFrom() {
        return from;
    }

    public int getVendorType() {
        return vendorType;
    }

    public boolean isInterview() {
        return isInterview;
    }
}
