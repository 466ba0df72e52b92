/*
 * Both methods build a new JSON object holding an action_name and let
 * CommonParamUtils.getAttendeeParams add the attendee user type, user id and device id. They then
 * send it as "vc_meeting_attend" through VideoChatStatistics.
 */
package com.ss.android.vc.statistics.event;

import com.ss.android.vc.statistics.VideoChatStatistics;
import com.ss.android.vc.statistics.utils.CommonParamUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user asked to join a meeting: the join entry was shown or an interview meeting was joined.
 */
public class MeetingAttendEvent {

    public static void sendMeetingAttendEventDisplay(String actionName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_name", actionName);
            // getAttendeeParams fills the same object it is given. A JSONException from any put
            // skips the send and is only printed.
            VideoChatStatistics.sendEvent("vc_meeting_attend", CommonParamUtils.getAttendeeParams(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendInterviewMeetingAttendEvent(String meetingConfig, String interviewId, String envId) {
        try {
            JSONObject jsonObject = new JSONObject();
            // action_name is fixed to "interview", which tells these joins apart from join-entry
            // displays.
            jsonObject.put("action_name", "interview");
            jsonObject.put("meeting_config", meetingConfig);
            jsonObject.put("interview_id", interviewId);
            jsonObject.put("env_id", envId);
            VideoChatStatistics.sendEvent("vc_meeting_attend", CommonParamUtils.getAttendeeParams(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
