package com.ss.android.vc.meeting.framework.manager;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pairs the id a meeting is created under on this device (creating id) with the id the server
 * gives it (meeting id), so a meeting can be found by either.
 */
public class IdManager {
    private final Map<String, String> mMeetingIdByCreatingId = new ConcurrentHashMap<>();
    private final Map<String, String> mCreatingIdByMeetingId = new ConcurrentHashMap<>();

    public void bind(String creatingId, String meetingId) {
        if (TextUtils.isEmpty(creatingId) || TextUtils.isEmpty(meetingId)) {
            return;
        }
        mMeetingIdByCreatingId.put(creatingId, meetingId);
        mCreatingIdByMeetingId.put(meetingId, creatingId);
    }

    public String getMeetingId(String creatingId) {
        return creatingId == null ? null : mMeetingIdByCreatingId.get(creatingId);
    }

    public String getCreatingId(String meetingId) {
        return meetingId == null ? null : mCreatingIdByMeetingId.get(meetingId);
    }

    public void remove(String creatingId) {
        if (creatingId == null) {
            return;
        }
        String meetingId = mMeetingIdByCreatingId.remove(creatingId);
        if (meetingId != null) {
            mCreatingIdByMeetingId.remove(meetingId);
        }
    }
}
