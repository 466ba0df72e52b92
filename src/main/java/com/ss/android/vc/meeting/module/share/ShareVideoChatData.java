/*
 * Holds a meeting id and vendor type together as one value for sharing a video chat.
 */
package com.ss.android.vc.meeting.module.share;

public class ShareVideoChatData {

    public String meetingId;
    public int vendorType;

    public ShareVideoChatData(String meetingId, int vendorType) {
        this.meetingId = meetingId;
        this.vendorType = vendorType;
    }
}
