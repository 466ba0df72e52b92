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
        StatisticsUtils.sendAction("vc_meeting_page_userlist", actionName, extendValue, videoChat);
    }

    public static void sendCallEvent(String attendeeId, VideoChat videoChat) {
        sendEvent("suggest_call", StatisticsUtils.extend("attendee_uuid", attendeeId), videoChat);
    }
}
