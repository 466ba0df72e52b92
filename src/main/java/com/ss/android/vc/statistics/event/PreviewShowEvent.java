/*
 * Both methods send "vc_meeting_page_preview" with action_name "display" through
 * VideoChatStatistics, after CommonParamUtils.getAttendeeParams adds the attendee user fields.
 * They differ only in what identifies the meeting.
 */
package com.ss.android.vc.statistics.event;

import com.ss.android.vc.statistics.VideoChatStatistics;
import com.ss.android.vc.statistics.utils.CommonParamUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A preview page was shown: before joining a meeting (by id or from a card) or a calendar meeting.
 */
public class PreviewShowEvent {

    /**
     * is_create is 1 when isCreate is true and 0 otherwise; meetingId and envId go in as given.
     */
    public static void sendPreviewShow(boolean isCreate, String meetingId, String envId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_name", "display");
            jsonObject.put("is_create", isCreate ? 1 : 0);
            jsonObject.put("meeting_id", meetingId);
            jsonObject.put("env_id", envId);
            VideoChatStatistics.sendEvent("vc_meeting_page_preview", CommonParamUtils.getAttendeeParams(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A calendar preview is keyed by the calendar id instead of a meeting id and carries no
     * is_create field.
     */
    public static void sendCalendarPreviewShow(String calendarUniqueId, String envId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action_name", "display");
            jsonObject.put("calendar_id", calendarUniqueId);
            jsonObject.put("env_id", envId);
            VideoChatStatistics.sendEvent("vc_meeting_page_preview", CommonParamUtils.getAttendeeParams(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
