/*
 * Puts the failure reason, calendar id and environment id into one JSON object, adds the attendee
 * user fields through CommonParamUtils.getAttendeeParams and sends it as "vc_meeting_attend_fail".
 */
package com.ss.android.vc.statistics.event;

import com.ss.android.vc.statistics.VideoChatStatistics;
import com.ss.android.vc.statistics.utils.CommonParamUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joining a calendar meeting failed, with the reason.
 */
public class MeetingAttendFailEvent {

    public static void sendCalendarMeetingAttendFailEvent(String reason, String calendarUniqueId, String envId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fail_reason", reason);
            jsonObject.put("calendar_id", calendarUniqueId);
            jsonObject.put("env_id", envId);
            // A JSONException while building skips the send; it is printed, not rethrown.
            VideoChatStatistics.sendEvent("vc_meeting_attend_fail", CommonParamUtils.getAttendeeParams(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
