package com.ss.android.vc.meeting.utils;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.VideoChat;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the calls that were upgraded to meetings in this process, by meeting id, so that the
 * meeting manager can tell an upgraded call from a meeting that started as one.
 */
public class MeetingInfoCache {
    private static final String TAG = "MeetingInfoCache";

    private final Map<String, VideoChat> mUpgradedMeetings = new HashMap<>();

    public MeetingInfoCache() {
    }

    public synchronized void meetingUpgrade(VideoChat videoChat) {
        if (videoChat == null || videoChat.getId() == null) {
            return;
        }
        Logger.i(TAG, "[meetingUpgrade] " + videoChat.getId());
        mUpgradedMeetings.put(videoChat.getId(), videoChat);
    }

    public synchronized boolean isUpgraded(String meetingId) {
        return meetingId != null && mUpgradedMeetings.containsKey(meetingId);
    }
}
