/*
 * Read-only accessors for a meeting's creation id, type, display mode and meeting id.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.entity.VideoChat;

public interface IMeetingApi {

    String getCreateId();

    VideoChat.Type getMeetingType();

    Meeting.DisplayMode getDisplayMode();

    String getMeetingId();
}
