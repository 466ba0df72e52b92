package com.ss.android.vc.statistics.event;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.statistics.utils.StatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls from the suggestion list of the participant page. Sent as "vc_meeting_page_userlist" with the common params of the call.
 */
public class MeetingSuggestListEvent {

    private static void sendEvent(String actionName, JSONObject extendValue, VideoChat videoChat) {
        try {
            JSONObject event = new JSONObject();
            if (actionName != null) {
                event.put("action_name", actionName);
            }
            if (extendValue != null && extendValue.length() > 0) {
                event.put("extend_value", extendValue);
            }
            StatisticsUtils.sendEvent("vc_meeting_page_userlist", event, videoChat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendCallEvent(String attendeeId, VideoChat videoChat) {
        JSONObject extendValue = new JSONObject();
        try {
            extendValue.put("attendee_uuid", attendeeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("suggest_call", extendValue, videoChat);
    }
}
