/*
 * Puts the meeting id and the two permission flags, each as 1 or 0, into one JSON object, adds the
 * attendee user fields and sends it as "vc_meeting_permission".
 */
package com.ss.android.vc.statistics.event;

import com.ss.android.vc.statistics.VideoChatStatistics;
import com.ss.android.vc.statistics.utils.CommonParamUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Whether the system lets the app use the mic and camera in a meeting.
 */
public class MeetingPermissionEvent {

    public static void sendMeetingPermission(String meetingId, boolean audioPermitted, boolean videoPermitted) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("conference_id", meetingId);
            jsonObject.put("mic_permission", audioPermitted ? 1 : 0);
            jsonObject.put("camera_permission", videoPermitted ? 1 : 0);
            // For example, mic allowed and camera refused gives mic_permission 1 and
            // camera_permission 0. A JSONException before this point skips the send.
            VideoChatStatistics.sendEvent("vc_meeting_permission", CommonParamUtils.getAttendeeParams(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
